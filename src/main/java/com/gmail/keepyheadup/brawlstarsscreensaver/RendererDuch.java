/*
 * Animates one textured square on a 10-second loop driven by SystemClock.uptimeMillis. The
 * constructor fixes the square's geometry, onSurfaceCreated sets GL state and builds the Gamingowy
 * quad, onSurfaceChanged builds a perspective frustum, and onDrawFrame picks the phase from the
 * time within the loop, updates the offset, angle and scale fields, composes them into a model
 * matrix and draws. The DuchAnimacja flag switches between two loop variants at the end of each
 * loop: one slides and rotates the square in during the first second, the other keeps it centered
 * and only grows it.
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

public class RendererDuch implements GLSurfaceView.Renderer {

    private static final String TAG = "RendererDuch";

    private final Context ActivityContext;
    private final float[] mProjectionMatrix = new float[16];
    private final float[] viewMatrix = new float[16];
    private final float[] translateMatrix = new float[16];
    float ratio;
    /**
     * Read once in onSurfaceCreated, so changes made after that do not reach the quad.
     */
    public float BDx, BDy, BDsz, BDw;
    /**
     * Starts false, so the first loop runs the variant without the slide. DuchPrzelacznikAnimacji
     * is set during the first second and cleared at the switch, so the flag changes once per loop
     * even though every frame from 9000 to 9999 reaches the last branch.
     */
    private boolean DuchAnimacja;
    /**
     * The animation state persists between frames; each phase writes only some of these fields,
     * and the rest keep the values from earlier phases.
     */
    private float SkalowanieDuch, SkalowanieDuch2;
    private float DuchGora, DuchDol;
    private float ZLewej, ZDolu;
    private float ObrotDuch;
    private Gamingowy BrawlDuch;
    private boolean DuchPrzelacznikAnimacji;

    public RendererDuch(final Context activityContext) {

        ActivityContext = activityContext;

        WindowManager wm = (WindowManager) activityContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        ratio = (float) width / height;

        // The square runs from (-0.4, -0.4) to (0.4, 0.4) and is centered on the origin, so the
        // rotation and scale in onDrawFrame pivot on its center.
        BDx = -0.4f;
        BDy = -0.4f;
        BDsz = 0.8f;
        BDw = 0.8f;

    }

    @Override
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        // The texture and the quad are built here because both need the GL context that exists
        // from this callback on.
        final int BrawlDuchHandle = TextureHelper.loadTexture(ActivityContext, R.drawable.brawlduch);
        BrawlDuch = new Gamingowy(ActivityContext, BrawlDuchHandle, BDx, BDy, BDsz, BDw);
    }

    @Override
    public void onSurfaceChanged(GL10 glUnused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);

        // Example: 1080x1920 gives a ratio of 0.5625. With the near plane at 1 and the eye at z =
        // 1.5, the z = 0 plane shows y from -1.5 to 1.5 and x from -0.84 to 0.84.
        final float ratio = (float) width / height;
        final float left = -ratio;
        final float right = ratio;
        final float bottom = -1.0f;
        final float top = 1.0f;
        final float near = 1.0f;
        final float far = 10.0f;

        Matrix.frustumM(mProjectionMatrix, 0, left, right, bottom, top, near, far);
    }

    @Override
    public void onDrawFrame(GL10 glUnused) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        float eyeX = 0.0f;
        float eyeY = 0.0f;
        float eyeZ = 1.5f;

        float lookX = 0.0f;
        float lookY = 0.0f;
        float lookZ = -5.0f;

        float upX = 0.0f;
        float upY = 1.0f;
        float upZ = 0.0f;
        // intTime is in 0..9999, the position within the 10-second loop.
        int intTime = (int) (SystemClock.uptimeMillis() % 10000L);
        Matrix.setLookAtM(viewMatrix, 0, eyeX, eyeY, eyeZ, lookX, lookY, lookZ, upX, upY, upZ);

        //BrawlDuch
        if (DuchAnimacja) {

            if (intTime >= 0 && intTime <= 1000) {

                DuchPrzelacznikAnimacji = true;
                ZLewej = intTime * 0.001f;
                ZDolu = intTime * 0.001f;
                ObrotDuch = intTime / 1000.0f * 30.0f;
                SkalowanieDuch = intTime * 0.001f;
                DuchGora = 0.0f;
                DuchDol = 0.0f;
                SkalowanieDuch2 = 0.0f;

            } else if (intTime >= 1000 && intTime <= 1500) {

                // From 1000 to 8000 each second is a bob: DuchGora rises by up to 0.05 in the
                // first half, then DuchDol falls by up to 0.05, bringing the sum back near 0.
                // Example: at 1750, DuchGora keeps its last value (about 0.05) and DuchDol is
                // -0.025, so the offset is about 0.025. A boundary time such as 1500 goes to the
                // earlier branch because the tests are checked in order.
                DuchGora = 0.0001f * (intTime - 1000);

            } else if (intTime >= 1500 && intTime <= 2000) {

                DuchDol = -0.0001f * (intTime - 1500);

            } else if (intTime >= 2000 && intTime <= 2500) {

                // Clearing DuchDol here removes the previous bob's drop; DuchGora is rewritten on
                // the next line.
                DuchGora = 0.0f;
                DuchDol = 0.0f;

                DuchGora = 0.0001f * (intTime - 2000);

            } else if (intTime >= 2500 && intTime <= 3000) {

                DuchDol = -0.0001f * (intTime - 2500);

            } else if (intTime >= 3000 && intTime <= 3500) {

                DuchGora = 0.0f;
                DuchDol = 0.0f;

                DuchGora = 0.0001f * (intTime - 3000);

            } else if (intTime >= 3500 && intTime <= 4000) {

                DuchDol = -0.0001f * (intTime - 3500);

            } else if (intTime >= 4000 && intTime <= 4500) {

                DuchGora = 0.0f;
                DuchDol = 0.0f;

                DuchGora = 0.0001f * (intTime - 4000);

            } else if (intTime >= 4500 && intTime <= 5000) {

                DuchDol = -0.0001f * (intTime - 4500);

            } else if (intTime >= 5000 && intTime <= 5500) {

                DuchGora = 0.0f;
                DuchDol = 0.0f;

                DuchGora = 0.0001f * (intTime - 5000);

            } else if (intTime >= 5500 && intTime <= 6000) {

                DuchDol = -0.0001f * (intTime - 5500);

            } else if (intTime >= 6000 && intTime <= 6500) {

                DuchGora = 0.0f;
                DuchDol = 0.0f;

                DuchGora = 0.0001f * (intTime - 6000);

            } else if (intTime >= 6500 && intTime <= 7000) {

                DuchDol = -0.0001f * (intTime - 6500);

            } else if (intTime >= 7000 && intTime <= 7500) {

                DuchGora = 0.0f;
                DuchDol = 0.0f;

                DuchGora = 0.0001f * (intTime - 7000);

            } else if (intTime >= 7500 && intTime <= 8000) {

                DuchDol = -0.0001f * (intTime - 7500);

            } else if (intTime >= 8000 && intTime <= 9000) {

                // SkalowanieDuch keeps its value from the end of the first second (about 1), so
                // the total scale falls toward 0. Example: 8250 gives 1 - 0.25 = 0.75.
                SkalowanieDuch2 = -0.001f * (intTime - 8000);

            } else if (DuchPrzelacznikAnimacji) {
                DuchAnimacja = false;
                DuchPrzelacznikAnimacji = false;
            }

        } else {

            // This variant pins the offset at (0, 0) and the angle at 0 and only grows the scale
            // from 0 to 1; the bob and the shrink that follow match the other variant.
            if (intTime >= 0 && intTime <= 1000) {

                DuchPrzelacznikAnimacji = true;
                ZLewej = 1.0f;
                ZDolu = 1.0f;
                ObrotDuch = 30.0f;
                SkalowanieDuch = intTime * 0.001f;
                DuchGora = 0.0f;
                DuchDol = 0.0f;
                SkalowanieDuch2 = 0.0f;


            } else if (intTime >= 1000 && intTime <= 1500) {

                DuchGora = 0.0001f * (intTime - 1000);

            } else if (intTime >= 1500 && intTime <= 2000) {

                DuchDol = -0.0001f * (intTime - 1500);

            } else if (intTime >= 2000 && intTime <= 2500) {

                DuchGora = 0.0f;
                DuchDol = 0.0f;

                DuchGora = 0.0001f * (intTime - 2000);

            } else if (intTime >= 2500 && intTime <= 3000) {

                DuchDol = -0.0001f * (intTime - 2500);

            } else if (intTime >= 3000 && intTime <= 3500) {

                DuchGora = 0.0f;
                DuchDol = 0.0f;

                DuchGora = 0.0001f * (intTime - 3000);

            } else if (intTime >= 3500 && intTime <= 4000) {

                DuchDol = -0.0001f * (intTime - 3500);

            } else if (intTime >= 4000 && intTime <= 4500) {

                DuchGora = 0.0f;
                DuchDol = 0.0f;

                DuchGora = 0.0001f * (intTime - 4000);

            } else if (intTime >= 4500 && intTime <= 5000) {

                DuchDol = -0.0001f * (intTime - 4500);

            } else if (intTime >= 5000 && intTime <= 5500) {

                DuchGora = 0.0f;
                DuchDol = 0.0f;

                DuchGora = 0.0001f * (intTime - 5000);

            } else if (intTime >= 5500 && intTime <= 6000) {

                DuchDol = -0.0001f * (intTime - 5500);

            } else if (intTime >= 6000 && intTime <= 6500) {

                DuchGora = 0.0f;
                DuchDol = 0.0f;

                DuchGora = 0.0001f * (intTime - 6000);

            } else if (intTime >= 6500 && intTime <= 7000) {

                DuchDol = -0.0001f * (intTime - 6500);

            } else if (intTime >= 7000 && intTime <= 7500) {

                DuchGora = 0.0f;
                DuchDol = 0.0f;

                DuchGora = 0.0001f * (intTime - 7000);

            } else if (intTime >= 7500 && intTime <= 8000) {

                DuchDol = -0.0001f * (intTime - 7500);

            } else if (intTime >= 8000 && intTime <= 9000) {

                SkalowanieDuch2 = -0.001f * (intTime - 8000);

            } else if (DuchPrzelacznikAnimacji) {
                DuchAnimacja = true;
                DuchPrzelacznikAnimacji = false;
            }

        }

        // Android's Matrix calls multiply on the right, so a vertex is scaled first, then rotated
        // about the origin, then translated, which makes the centered square spin and grow in
        // place before it moves.
        Matrix.setIdentityM(translateMatrix, 0);
        Matrix.translateM(translateMatrix, 0, ZLewej - 1.0f, ZDolu - 1.0f + DuchGora + DuchDol, 0.0f);
        Matrix.rotateM(translateMatrix, 0, ObrotDuch - 30.0f, 0.0f, 0.0f, 1.0f);
        Matrix.scaleM(translateMatrix, 0, SkalowanieDuch + SkalowanieDuch2, SkalowanieDuch + SkalowanieDuch2, 1.0f);
        BrawlDuch.draw(viewMatrix, mProjectionMatrix, translateMatrix);

    }

}
