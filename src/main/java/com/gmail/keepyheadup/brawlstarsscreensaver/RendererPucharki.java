/*
 * Draws a textured trophy with Gamingowy and then the decimal digits of a count with Cyfry, using
 * OpenGL ES 2.0 under a GLSurfaceView. The constructor reads the display aspect ratio and fixes
 * the placement values for both objects. onSurfaceCreated loads the textures and builds the
 * objects, onSurfaceChanged sets the projection, and onDrawFrame redraws everything each frame.
 * updateLiczbaPucharkow stores the count and splits it into five decimal digits; onDrawFrame reads
 * them to choose how many digits to draw and where to put them.
 */
package com.gmail.keepyheadup.brawlstarsscreensaver;

import android.content.Context;
import android.graphics.Point;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.Display;
import android.view.WindowManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RendererPucharki implements GLSurfaceView.Renderer {

    private static final String TAG = "RendererPucharki";
    private final Context ActivityContext;
    /**
     * Perspective matrix built in onSurfaceChanged, which GLSurfaceView calls before the first
     * frame is drawn.
     */
    private final float[] mProjectionMatrix = new float[16];
    private final float[] viewMatrix = new float[16];
    /**
     * Scratch model matrix shared by every draw in onDrawFrame; each use resets it to identity
     * first, so no transform carries over from the previous quad.
     */
    private final float[] translateMatrix = new float[16];
    /**
     * Units, tens, hundreds, thousands and ten-thousands digits of LiczbaPucharkow, kept in step
     * by updateLiczbaPucharkow.
     */
    private int PuchLicznikJednosc;
    private int PuchLicznikDziesiatka;
    private int PuchLicznikSetek;
    private int PuchLicznikK;
    private int PuchLicznikKK;
    private Gamingowy Pucharek;
    private Cyfry Liczba;
    float ratio;
    private float Px;
    private float Py;
    private float Psz;
    private float Pw;
    private float Cx;
    private float Cy;
    private float Csz;
    private float Cw;
    /**
     * Count being shown; it stays 0 until updateLiczbaPucharkow is called, so the first frames
     * draw a single digit 0.
     */
    private int LiczbaPucharkow;

    public RendererPucharki(Context activityContext) {
        this.ActivityContext = activityContext;

        WindowManager wm = (WindowManager) this.ActivityContext.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);

        int width = size.x;
        int height = size.y;
        // Width over height of the default display, taken once here; onSurfaceChanged computes its
        // own local ratio from the surface size instead.
        ratio = (float) width / height;

        Px = -0.7f;
        Py = -0.7f;
        Psz = 1.4f;
        Pw = 1.4f;

        Cx = -0.24f;
        Cy = -0.333f;
        Csz = 0.48f;
        // Only Cw scales with the aspect ratio: on a 1080x1920 display ratio is 0.5625, so Cw is
        // about 0.375.
        Cw = 0.666f * ratio;

    }

    @Override
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        // The textures and drawable objects are created here because a GL context exists only from
        // this callback on, and they are rebuilt if the surface is created again; onDrawFrame
        // needs Pucharek and Liczba to be non-null.
        final int texturid = TextureHelper.loadTexture(ActivityContext, R.drawable.pucharek);
        Pucharek = new Gamingowy(ActivityContext, texturid, Px, Py, Psz, Pw);

        final int texturidcyfry = TextureHelper.loadTexture(ActivityContext, R.drawable.pucharkowliczba);
        Liczba = new Cyfry(ActivityContext, texturidcyfry, Cx, Cy, Csz, Cw);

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
        // The frustum spans -ratio..ratio horizontally and -1..1 vertically, so a unit has the
        // same on-screen length in x and y; with near 1 and far 10, geometry near z = 0 seen from
        // z = 2 lies well inside the depth range.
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
        // Camera at z = 2 looking toward -z with y up; it is rebuilt each frame although its
        // inputs never change.
        Matrix.setLookAtM(viewMatrix, 0, eyeX, eyeY, eyeZ, lookX, lookY, lookZ, upX, upY, upZ);

        // The trophy uses an identity model matrix: zero translation and unit scale.
        Matrix.setIdentityM(translateMatrix,0);
        Matrix.translateM(translateMatrix,0,0.0f,0.0f,0.0f);
        Matrix.scaleM(translateMatrix,0,1.0f,1.0f,1.0f);
        Pucharek.draw(viewMatrix, mProjectionMatrix,translateMatrix);

        // Branches on the digit count. Digits are laid out right to left, 0.15 apart and centred
        // on x = 0, each scaled to 0.3 and lowered by 0.3. Unlike Pucharek, Liczba.draw receives
        // only the model matrix and the digit.
        if(LiczbaPucharkow<10){
            Matrix.setIdentityM(translateMatrix,0);
            Matrix.translateM(translateMatrix,0,0.0f,-0.3f,0.0f);
            Matrix.scaleM(translateMatrix,0,0.3f,0.3f,1.0f);
            Liczba.draw(translateMatrix,PuchLicznikJednosc);
        } else if(LiczbaPucharkow>=10&&LiczbaPucharkow<100){
            Matrix.setIdentityM(translateMatrix,0);
            // Two digits sit at +0.075 and -0.075, half the 0.15 spacing on either side of the
            // centre.
            Matrix.translateM(translateMatrix,0,0.075f,-0.3f,0.0f);
            Matrix.scaleM(translateMatrix,0,0.3f,0.3f,1.0f);
            Liczba.draw(translateMatrix,PuchLicznikJednosc);

            Matrix.setIdentityM(translateMatrix,0);
            Matrix.translateM(translateMatrix,0,-0.075f,-0.3f,0.0f);
            Matrix.scaleM(translateMatrix,0,0.3f,0.3f,1.0f);
            Liczba.draw(translateMatrix,PuchLicznikDziesiatka);
        } else if(LiczbaPucharkow>=100&&LiczbaPucharkow<1000){
            // For 345: units 5 at x 0.15, tens 4 at 0, hundreds 3 at -0.15.
            Matrix.setIdentityM(translateMatrix,0);
            Matrix.translateM(translateMatrix,0,0.15f,-0.3f,0.0f);
            Matrix.scaleM(translateMatrix,0,0.3f,0.3f,1.0f);
            Liczba.draw(translateMatrix,PuchLicznikJednosc);

            Matrix.setIdentityM(translateMatrix,0);
            Matrix.translateM(translateMatrix,0,0.0f,-0.3f,0.0f);
            Matrix.scaleM(translateMatrix,0,0.3f,0.3f,1.0f);
            Liczba.draw(translateMatrix,PuchLicznikDziesiatka);

            Matrix.setIdentityM(translateMatrix,0);
            Matrix.translateM(translateMatrix,0,-0.15f,-0.3f,0.0f);
            Matrix.scaleM(translateMatrix,0,0.3f,0.3f,1.0f);
            Liczba.draw(translateMatrix,PuchLicznikSetek);
        } else if(LiczbaPucharkow>=1000&&LiczbaPucharkow<10000){
            Matrix.setIdentityM(translateMatrix,0);
            // Four digits use the offsets ±0.075 and ±0.225.
            Matrix.translateM(translateMatrix,0,0.225f,-0.3f,0.0f);
            Matrix.scaleM(translateMatrix,0,0.3f,0.3f,1.0f);
            Liczba.draw(translateMatrix,PuchLicznikJednosc);

            Matrix.setIdentityM(translateMatrix,0);
            Matrix.translateM(translateMatrix,0,0.075f,-0.3f,0.0f);
            Matrix.scaleM(translateMatrix,0,0.3f,0.3f,1.0f);
            Liczba.draw(translateMatrix,PuchLicznikDziesiatka);

            Matrix.setIdentityM(translateMatrix,0);
            Matrix.translateM(translateMatrix,0,-0.075f,-0.3f,0.0f);
            Matrix.scaleM(translateMatrix,0,0.3f,0.3f,1.0f);
            Liczba.draw(translateMatrix,PuchLicznikSetek);

            Matrix.setIdentityM(translateMatrix,0);
            Matrix.translateM(translateMatrix,0,-0.225f,-0.3f,0.0f);
            Matrix.scaleM(translateMatrix,0,0.3f,0.3f,1.0f);
            Liczba.draw(translateMatrix,PuchLicznikK);
        } else if(LiczbaPucharkow>=10000){

            Matrix.setIdentityM(translateMatrix,0);
            Matrix.translateM(translateMatrix,0,0.300f,-0.3f,0.0f);
            Matrix.scaleM(translateMatrix,0,0.3f,0.3f,1.0f);
            Liczba.draw(translateMatrix,PuchLicznikJednosc);

            Matrix.setIdentityM(translateMatrix,0);
            Matrix.translateM(translateMatrix,0,0.150f,-0.3f,0.0f);
            Matrix.scaleM(translateMatrix,0,0.3f,0.3f,1.0f);
            Liczba.draw(translateMatrix,PuchLicznikDziesiatka);

            Matrix.setIdentityM(translateMatrix,0);
            Matrix.translateM(translateMatrix,0,0.0f,-0.3f,0.0f);
            Matrix.scaleM(translateMatrix,0,0.3f,0.3f,1.0f);
            Liczba.draw(translateMatrix,PuchLicznikSetek);

            Matrix.setIdentityM(translateMatrix,0);
            Matrix.translateM(translateMatrix,0,-0.150f,-0.3f,0.0f);
            Matrix.scaleM(translateMatrix,0,0.3f,0.3f,1.0f);
            Liczba.draw(translateMatrix,PuchLicznikK);

            Matrix.setIdentityM(translateMatrix,0);
            Matrix.translateM(translateMatrix,0,-0.300f,-0.3f,0.0f);
            Matrix.scaleM(translateMatrix,0,0.3f,0.3f,1.0f);
            Liczba.draw(translateMatrix,PuchLicznikKK);
        }
    }
    /**
     * Stores the count and splits it with integer division and remainder: 4071 gives units 1, tens
     * 7, hundreds 0, thousands 4 and ten-thousands 0.
     */
    public void updateLiczbaPucharkow(int i){
        LiczbaPucharkow = i;
        PuchLicznikJednosc = i % 10;
        PuchLicznikDziesiatka =(i / 10) % 10;
        PuchLicznikSetek =(i / 100) % 10;
        PuchLicznikK =(i / 1000) % 10;
        PuchLicznikKK =(i / 10000) % 10;
    }
}
