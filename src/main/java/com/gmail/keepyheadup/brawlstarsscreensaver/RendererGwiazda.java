/*
 * Draws full-size textured squares centered on the origin on top of each other, one of them
 * turning clockwise at a rate set by Speed. The constructor fixes the shared geometry,
 * onSurfaceCreated loads five textures and builds a Gamingowy quad for each, and onSurfaceChanged
 * builds a perspective frustum. onDrawFrame draws BrawlGwiazda, BrawlCzacha and BrawlKrawedz in
 * that order on every frame; updateSpeed changes the rate.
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

public class RendererGwiazda implements GLSurfaceView.Renderer {

    private static final String TAG = "RendererGwiazda";

    private final Context ActivityContext;
    private final float[] mProjectionMatrix = new float[16];
    private final float[] viewMatrix = new float[16];
    private final float[] translateMatrix = new float[16];
    float ratio;
    public float Gf1x, Gf1y, Gf1sz, Gf1w;
    /**
     * Starts at 0, so the angle stays 0 until updateSpeed is called.
     */
    public int Speed;
    private Gamingowy BrawlGwiazda;
    private Gamingowy BrawlCzacha;
    private Gamingowy BrawlKolo;
    private Gamingowy BrawlOczy;
    private Gamingowy BrawlKrawedz;


    public RendererGwiazda(final Context activityContext) {

        ActivityContext = activityContext;

        WindowManager wm = (WindowManager) activityContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        ratio = (float) width / height;
        // Every quad shares this square, from (-0.7, -0.7) to (0.7, 0.7).
        Gf1x = -0.7f;
        Gf1y = -0.7f;
        Gf1sz = 1.4f;
        Gf1w = 1.4f;

    }

    @Override
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);

        final int BrawlGwiazdaHandle = TextureHelper.loadTexture(ActivityContext, R.drawable.brawlgwiazda);
        final int BrawlCzachaHandle = TextureHelper.loadTexture(ActivityContext, R.drawable.brawlczacha);
        final int BrawlKoloHandle = TextureHelper.loadTexture(ActivityContext, R.drawable.brawlkolo);
        final int BrawlOczyHandle = TextureHelper.loadTexture(ActivityContext, R.drawable.brawloczy);
        final int BrawlKrawedzHandle = TextureHelper.loadTexture(ActivityContext, R.drawable.brawlkrawedz);

        BrawlGwiazda = new Gamingowy(ActivityContext, BrawlGwiazdaHandle, Gf1x, Gf1y, Gf1sz, Gf1w);
        BrawlCzacha = new Gamingowy(ActivityContext, BrawlCzachaHandle, Gf1x, Gf1y, Gf1sz, Gf1w);
        BrawlKolo = new Gamingowy(ActivityContext, BrawlKoloHandle, Gf1x, Gf1y, Gf1sz, Gf1w);
        BrawlOczy = new Gamingowy(ActivityContext, BrawlOczyHandle, Gf1x, Gf1y, Gf1sz, Gf1w);
        BrawlKrawedz = new Gamingowy(ActivityContext, BrawlKrawedzHandle, Gf1x, Gf1y, Gf1sz, Gf1w);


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
        int intTime = (int) (SystemClock.uptimeMillis() % 10000L);
        Matrix.setLookAtM(viewMatrix, 0, eyeX, eyeY, eyeZ, lookX, lookY, lookZ, upX, upY, upZ);
        // The angle is in degrees. With Speed 1 the 10000 ms loop gives 360 degrees, one turn
        // every 10 s, and the wrap back to 0 is seamless because any integer Speed ends the loop
        // on a whole number of turns.
        float angle = intTime * Speed * 0.036f;

        Matrix.setIdentityM(translateMatrix, 0);
        Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);
        // A positive rotateM angle about +Z turns counterclockwise as seen from the eye at +Z, so
        // negating it makes the square turn clockwise.
        Matrix.rotateM(translateMatrix, 0, -angle, 0.0f, 0.0f, 1.0f);
        BrawlGwiazda.draw(viewMatrix, mProjectionMatrix, translateMatrix);

        Matrix.setIdentityM(translateMatrix, 0);
        Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);
        BrawlCzacha.draw(viewMatrix, mProjectionMatrix, translateMatrix);

        Matrix.setIdentityM(translateMatrix, 0);
        // This quad sits 0.001 closer to the eye than the ones at z = 0, so it passes the depth
        // test over them.
        Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.001f);
        BrawlKrawedz.draw(viewMatrix, mProjectionMatrix, translateMatrix);

        Matrix.setIdentityM(translateMatrix, 0);
        Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);

        Matrix.setIdentityM(translateMatrix, 0);
        Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);

    }


    /**
     * The angle comes from the time multiplied by Speed and is not accumulated, so a change makes
     * the rotation jump on the next frame. Example: at 5000 ms, changing Speed from 1 to 2 moves
     * the angle from 180 to 360 degrees.
     */
    public void updateSpeed(int newSpeed) {
        Speed = newSpeed;
    }

}
