/*
 * Animates cloud quads and rising skull quads with OpenGL ES 2.0 under a GLSurfaceView, timed by
 * SystemClock.uptimeMillis read once per frame. The clouds follow a state machine in onDrawFrame,
 * timed from zerowanieczasu: a grow phase and a shrink phase of about a second each. After each
 * shrink phase the layout flips between one group of three clouds and two groups of three. The
 * skulls ignore that state and appear in three fixed one-second windows of every ten seconds of
 * uptime. onSurfaceCreated must build both Chmura objects before the first frame, and
 * onSurfaceChanged supplies the projection.
 */
package com.gmail.keepyheadup.brawlstarsscreensaver;

import android.content.Context;
import android.graphics.Point;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.view.Display;
import android.view.WindowManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RendererStrefa implements GLSurfaceView.Renderer {

    private static final String TAG = "RendererStrefa";
    private final Context ActivityContext;
    private final float[] mProjectionMatrix = new float[16];
    private final float[] viewMatrix = new float[16];
    /**
     * Scratch model matrix reused by every draw; it is reset to identity before each quad.
     */
    private final float[] translateMatrix = new float[16];
    private Chmura BrawlChmurka;
    private Chmura BrawlChmurkaCzaszka;
    /**
     * These are handed to the Chmura constructor for the cloud, and the BCC values below are
     * handed to it for the skull.
     */
    public float BCx;
    public float BCy;
    public float BCsz;
    public float BCw;
    float BCCx;
    float BCCy;
    float BCCsz;
    float BCCw;
    float ratio;
    /**
     * Start of the current cloud phase in uptime milliseconds; it is 0 until updateZerowanieCzasu
     * first runs, so the first frame measures from boot.
     */
    long zerowanieczasu;

    /**
     * True during the grow phase and false during the shrink phase; it starts false.
     */
    private boolean ChmurkaSkalowanie;
    /**
     * Scale shared by every cloud quad; Rozpychanie is how far each cloud is pushed from the
     * centre of its group.
     */
    private float Skalowanie;
    private float Rozpychanie;

    /**
     * Scale and upward offset of the centre skull; the 2 and 3 pairs below serve the left and
     * right skulls.
     */
    private float SkalowanieCzachy;
    private float WznoszenieCzachy;

    private float SkalowanieCzachy2;
    private float WznoszenieCzachy2;

    private float SkalowanieCzachy3;
    private float WznoszenieCzachy3;

    /**
     * Exactly one of the two layout flags is true; the end of each shrink phase swaps them.
     */
    private boolean AnimacjaJednaChmurka;
    private boolean AnimacjaTrzyChmurki;

    public RendererStrefa(Context activityContext) {
        ActivityContext = activityContext;

        WindowManager wm = (WindowManager) this.ActivityContext.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);

        int width = size.x;
        int height = size.y;

        // Stored but not read by the drawing code here; onSurfaceChanged uses the surface size
        // instead.
        ratio = (float) width / height;

        BCx = -0.3f;
        BCy = -0.3f;
        BCsz = 0.6f;
        BCw = 0.6f;

        BCCx = -0.15f;
        BCCy = -0.15f;
        BCCsz = 0.3f;
        BCCw = 0.3f;

        AnimacjaJednaChmurka = true;
        AnimacjaTrzyChmurki = false;
    }

    @Override
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);

        // Textures and Chmura objects need a live GL context, which exists only from this callback
        // on.
        final int texturid1 = TextureHelper.loadTexture(ActivityContext, R.drawable.brawlchmurka);
        BrawlChmurka = new Chmura(ActivityContext, texturid1, BCx, BCy, BCsz, BCw);

        final int texturid2 = TextureHelper.loadTexture(ActivityContext, R.drawable.brawlchmurkaczacha);
        BrawlChmurkaCzaszka = new Chmura(ActivityContext, texturid2, BCCx, BCCy, BCCsz, BCCw);
    }

    @Override
    public void onSurfaceChanged(GL10 glUnused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        final float ratio = (float) width / height;
        final float left = -ratio;
        final float right = ratio;
        final float bottom = -1.0f;
        final float top = 1.0f;
        final float near = 1.0f;
        final float far = 10.0f;
        // The frustum spans ±ratio by ±1, so x and y units match on screen; the near and far
        // planes at 1 and 10 contain z = 0 as seen from z = 2.
        Matrix.frustumM(mProjectionMatrix, 0, left, right, bottom, top, near, far);

    }

    @Override
    public void onDrawFrame(GL10 glUnused) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        final float eyeX = 0.0f;
        final float eyeY = 0.0f;
        final float eyeZ = 2.0f;
        final float lookX = 0.0f;
        final float lookY = 0.0f;
        final float lookZ = -5.0f;
        final float upX = 0.0f;
        final float upY = 1.0f;
        final float upZ = 0.0f;
        Matrix.setLookAtM(viewMatrix, 0, eyeX, eyeY, eyeZ, lookX, lookY, lookZ, upX, upY, upZ);

        long currentTime = SystemClock.uptimeMillis();
        // Elapsed time in the current cloud phase, folded into 0..9999.
        int milisekunds = (int) ((currentTime - zerowanieczasu) % 10000);

        // Rysowanie chmurki
        if (Skalowanie >= 0 && Skalowanie <= 1 && ChmurkaSkalowanie) {
            //Skalowanie rosnie od 0 do 1 w ciagu sekundy
            Skalowanie = 0.001f * milisekunds;
            //Rozpychanie rosnie razem ze Skalowaniem
            Rozpychanie = 0.0002f * milisekunds;
        } else if (ChmurkaSkalowanie) {
            // Reached on the first frame after Skalowanie passes 1 (for example 1.016 at 1016 ms).
            // The clock restarts and shrinking begins, but this frame still draws at the old
            // scale. Rozpychanie is not updated while shrinking, so it stays near 0.2.
            updateZerowanieCzasu();
            ChmurkaSkalowanie = false;
        } else if (milisekunds >= 0 && milisekunds < 1000) {
            //chmurka zmniejsza sie z powrotem przez sekunde
            Skalowanie = 1 - (milisekunds / 1000f);
        } else {
            //zerowanie czasu i przelaczenie na druga animacje
            updateZerowanieCzasu();
            // End of the shrink phase: the clock restarts and growth begins on the next frame.
            // That works because shrinking left Skalowanie between 0 and 1. On the first frame
            // Skalowanie is 0 and ChmurkaSkalowanie is false, so the shrink branch or this one
            // runs before any growth.
            ChmurkaSkalowanie = true;
            if (AnimacjaJednaChmurka) {
                AnimacjaJednaChmurka = false;
                AnimacjaTrzyChmurki = true;
            } else if (AnimacjaTrzyChmurki) {
                AnimacjaJednaChmurka = true;
                AnimacjaTrzyChmurki = false;
            }

        }

        // One group around the origin: at 500 ms of growth Skalowanie is 0.5 and Rozpychanie 0.1,
        // so the clouds sit at x -0.1, x 0.1 and y 0.1, each at half size.
        if (AnimacjaJednaChmurka) {
            //Lewo
            Matrix.setIdentityM(translateMatrix, 0);
            // Translating before scaling on the same matrix scales the quad about its own origin
            // and leaves the Rozpychanie offset unscaled.
            Matrix.translateM(translateMatrix, 0, -Rozpychanie, 0.0f, 0.0f);
            Matrix.scaleM(translateMatrix, 0, Skalowanie, Skalowanie, 1.0f);
            BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

            //Prawo
            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, Rozpychanie, 0.0f, 0.0f);
            Matrix.scaleM(translateMatrix, 0, Skalowanie, Skalowanie, 1.0f);
            BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
            //Gora
            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, 0.0f, Rozpychanie, 0.0f);
            Matrix.scaleM(translateMatrix, 0, Skalowanie, Skalowanie, 1.0f);
            BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
        }

        // Two groups use the same three offsets, one around (-0.3, -0.1) and the other around
        // (0.4, 0).
        if (AnimacjaTrzyChmurki) {
            //Lewa grupa: lewo
            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, -Rozpychanie - 0.3f, -0.1f, 0.0f);
            Matrix.scaleM(translateMatrix, 0, Skalowanie, Skalowanie, 1.0f);
            BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
            //Lewa grupa: prawo
            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, Rozpychanie - 0.3f, -0.1f, 0.0f);
            Matrix.scaleM(translateMatrix, 0, Skalowanie, Skalowanie, 1.0f);
            BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
            //Lewa grupa: gora
            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, -0.3f, Rozpychanie - 0.1f, 0.0f);
            Matrix.scaleM(translateMatrix, 0, Skalowanie, Skalowanie, 1.0f);
            BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

            //Prawa grupa: lewo
            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, -Rozpychanie + 0.4f, 0.0f, 0.0f);
            Matrix.scaleM(translateMatrix, 0, Skalowanie, Skalowanie, 1.0f);
            BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
            //Prawa grupa: prawo
            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, Rozpychanie + 0.4f, 0.0f, 0.0f);
            Matrix.scaleM(translateMatrix, 0, Skalowanie, Skalowanie, 1.0f);
            BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
            //Prawa grupa: gora
            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, 0.4f, Rozpychanie, 0.0f);
            Matrix.scaleM(translateMatrix, 0, Skalowanie, Skalowanie, 1.0f);
            BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
        }
        // Rysowanie Czaszki



        milisekunds = (int) (currentTime % 10000);
        // Skull timing uses uptime modulo 10 s rather than zerowanieczasu, so it runs
        // independently of the cloud cycle. Outside a window the scale drops to 0 while the rise
        // keeps its last value.
        if (milisekunds >= 0 && milisekunds <= 1000) {
            SkalowanieCzachy = 0.001f * milisekunds;
            WznoszenieCzachy = 0.0005f * milisekunds;
        }else{
            SkalowanieCzachy=0;
        }
        if (milisekunds >= 4000 && milisekunds <= 5000) {
            // Second window, 4000 to 5000 ms: at 4500 the scale is 0.5 and the rise 0.25, which
            // puts the left skull at y 0.05.
            SkalowanieCzachy2 = 0.001f * (milisekunds - 4000);
            WznoszenieCzachy2 = 0.0005f * (milisekunds - 4000);
        }else{
            SkalowanieCzachy2=0;
        }
        if (milisekunds >= 6000 && milisekunds <= 7000) {
            SkalowanieCzachy3 = 0.001f * (milisekunds - 6000);
            WznoszenieCzachy3 = 0.0005f * (milisekunds - 6000);
        }else{
            SkalowanieCzachy3=0;
        }

            // Skulls are drawn every frame, and a zero scale in x and y collapses the quad so
            // nothing shows. The z offset of 0.003 moves them toward the camera relative to the
            // clouds, so the depth test keeps them in front where they overlap.
            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, 0.0f, WznoszenieCzachy,0.003f);
            Matrix.scaleM(translateMatrix, 0, SkalowanieCzachy, SkalowanieCzachy, 1.0f);
            BrawlChmurkaCzaszka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
            //Lewa
            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, -0.3f, -0.2f+WznoszenieCzachy2,0.003f);
            Matrix.scaleM(translateMatrix, 0, SkalowanieCzachy2, SkalowanieCzachy2, 1.0f);
            BrawlChmurkaCzaszka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
        //Prawo
        Matrix.setIdentityM(translateMatrix,0);
        // The right skull starts 0.1 above the centre line and rises from there during its window.
        Matrix.translateM(translateMatrix,0,0.3f,+0.1f+WznoszenieCzachy3,0.003f);
        Matrix.scaleM(translateMatrix,0,SkalowanieCzachy3,SkalowanieCzachy3,1.0f);
            BrawlChmurkaCzaszka.draw(viewMatrix, mProjectionMatrix, translateMatrix);


    }
    /**
     * Restarts the cloud phase clock; onDrawFrame calls this at each change of phase.
     */
    public void updateZerowanieCzasu(){
        zerowanieczasu = SystemClock.uptimeMillis();
    }
}
