/*
 * Drives a looping, time-based OpenGL ES 2.0 animation built from textured sprites: five Gamingowy
 * objects layered as the CzachaSama base with its eye and face variants, and one Chmura sprite
 * drawn many times at different positions and scales. GLSurfaceView calls onSurfaceCreated to load
 * textures and build those objects, then onSurfaceChanged to set the viewport and perspective
 * projection, then onDrawFrame once per frame. onDrawFrame runs a state machine on shared flags:
 * Rozgladanie moves the eyes, then Wdychanie uses the counter powtorka to grow a cloud pile over
 * six short rounds and drain it while wydychanaChmurka emits puffs, then Mruganie closes and
 * reopens the eyes twice, then it returns to Rozgladanie. Each phase times itself from CzasOdZera,
 * the milliseconds since zerowanieczasu, and each phase change resets that reference through
 * updateZerowanieCzasu.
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

public class RendererCzachaDymi implements GLSurfaceView.Renderer {

    private static final String TAG = "RendererCzachaDymi";

    /**
     * Reads the default display size to compute ratio and sets the placement values passed to the
     * sprite constructors in onSurfaceCreated. It starts the state machine in the Rozgladanie
     * phase with powtorka at 0. The context must be able to supply WINDOW_SERVICE.
     */
    public RendererCzachaDymi(final Context context) {
        ActivityContext = context;


        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);

        int width = size.x;
        int height = size.y;

        // The cast comes before the division so this is not integer division, which would give 0
        // in portrait; for a 1080 by 1920 display the result is 0.5625.
        ratio = (float) width/height;



        // Chmura values are handed to its constructor once in onSurfaceCreated, as float copies,
        // so changing these fields afterwards does not reach an existing Chmura.
        BCx = -0.3f;
        BCy = -0.3f;
        BCsz = 0.6f;
        BCw = 0.6f;

        // All five Gamingowy sprites get these same arguments, so every layer is built with the
        // same placement and they stack on one another.
        CSx = -0.7f;
        CSy = -0.7f;
        CSsz = 1.4f;
        CSw = 1.4f;

        // Mruganie keeps its default false here, so the first frame runs the Rozgladanie branch
        // only.
        Rozgladanie = true;
        Wdychanie = false;

        powtorka = 0;

    }

    /**
     * Reference time from SystemClock.uptimeMillis for CzasOdZera. It starts at 0, so until the
     * first reset, frames measure the full uptime modulo 10000 rather than the time since start.
     */
    private long zerowanieczasu;
    /**
     * Separate reference for the 600 ms cloud pulse in the Wdychanie phase. Only
     * updateZerowanieCzasu2 resets it, so the pulse runs independently of the phase clock.
     */
    private long zerowanieczasu2;

    /**
     * translateMatrix is a single scratch model matrix reset with setIdentityM before every draw,
     * so each draw call must consume it before the next reset; viewMatrix is rebuilt every frame.
     */
    private final float[] mProjectionMatrix = new float[16];
    private final float[] viewMatrix = new float[16];
    private final float[] translateMatrix = new float[16];
    private final Context ActivityContext;

    float ratio;

    private Chmura BrawlChmurka;
    public float BCx, BCy, BCsz, BCw;         // wartosci x,y,size,width chmury

    // mruganie
    private boolean Mruganie;
    /**
     * MruganeXX and MruganeOO select which eye texture the Mruganie block draws. MrugaZamykXX and
     * MrugaOtwieXX each run from 0 to about 1 and give the eye's vertical scale as 1 -
     * MrugaZamykXX + MrugaOtwieXX.
     */
    private boolean MruganeXX;
    private float MrugaZamykXX;
    private float MrugaOtwieXX;
    private boolean MruganeOO;

    /**
     * Round counter for Wdychanie: 0 to 5 are fill rounds, 6 is the drain round, and any higher
     * value ends the phase and switches to Mruganie.
     */
    private int powtorka;





    private Gamingowy CzachaSama;             // sama czaszka
    private Gamingowy CzachaSameOczy;         // same oczy czaszki
    private float CSx, CSy ;         // wartosci x,y
    private float CSsz ;           // size
    private float CSw;               // width
    /**
     * onDrawFrame tests Rozgladanie before Wdychanie, so only one of the two branches runs in a
     * frame even if both flags were set.
     */
    private boolean Rozgladanie, Wdychanie;
    private Gamingowy CzachaSameOczyXX;
    private Gamingowy CzachaWycXX;
    private Gamingowy CzachaWycOO;
    /**
     * The eye offset is L+P horizontally and D+G vertically, so both pairs add up rather than
     * replace one another.
     */
    private float RuchOczamiL, RuchOczamiD;
    private float RuchOczamiP, RuchOczamiG;
    /**
     * Pulse amounts for cloud scale, each from 0 to about 0.15. A sprite that subtracts Maleja and
     * adds Rosna shrinks and then regrows within each 600 ms pulse; one with the signs swapped
     * swells and then returns.
     */
    private float ChmureczkiRosna;
    private float ChmureczkiMaleja;
    /**
     * Both are only ever assigned 0 in this class, so the CzachaWycOO scale stays 1.
     */
    private float PowiekszanieCzachy;
    private float PomniejszanieCzachy;

    /**
     * Milliseconds since zerowanieczasu, modulo 10000. It is recomputed at the top of each frame
     * and also read by wydychanaChmurka.
     */
    private int CzasOdZera;
    /**
     * DymWypelnianie is the vertical lift added to every cloud's y. DymWypelnianieStan holds its
     * value at the end of the previous round, so the next round continues from it; Wydychanie
     * enables the puff emitter.
     */
    private float DymWypelnianie;
    private float DymWypelnianieStan;
    private boolean Wydychanie;


    /**
     * Runs on the GL thread when the surface is created and must complete before onDrawFrame,
     * which uses every sprite built here. Each TextureHelper.loadTexture call returns the handle
     * passed to the matching sprite.
     */
    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig config) {
        // Clears to fully transparent black.
        GLES20.glClearColor(0,0,0,0);
        //uaktywnij ukrywanie odwrotnych stron
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        // With the depth test on, small z offsets decide layering: 0.01 puts the eyes in front,
        // while -0.001 and -0.002 put the clouds behind.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);



        int BrawlChmurkaTextureDataHandle = TextureHelper.loadTexture(ActivityContext, R.drawable.brawlchmurka);
        BrawlChmurka = new Chmura(ActivityContext, BrawlChmurkaTextureDataHandle, BCx, BCy,BCsz, BCw);

        int CzachaSamaTextureDataHandle = TextureHelper.loadTexture(ActivityContext,R.drawable.czachasama);
        CzachaSama = new Gamingowy(ActivityContext,CzachaSamaTextureDataHandle, CSx, CSy, CSsz,CSw);

        int CzachaSameOczyTextureDataHandle = TextureHelper.loadTexture(ActivityContext,R.drawable.czachasameoczy);
        CzachaSameOczy = new Gamingowy(ActivityContext,CzachaSameOczyTextureDataHandle, CSx, CSy, CSsz,CSw);

        int CzachaWycOOTextureDataHandle = TextureHelper.loadTexture(ActivityContext, R.drawable.czachawycoo);
        CzachaWycOO = new Gamingowy(ActivityContext,CzachaWycOOTextureDataHandle, CSx, CSy, CSsz,CSw);

        int CzachaWycXXTextureDataHandle = TextureHelper.loadTexture(ActivityContext, R.drawable.czachawycxx);
        CzachaWycXX = new Gamingowy(ActivityContext,CzachaWycXXTextureDataHandle, CSx, CSy, CSsz,CSw);

        int CzachaSameOczyXXTextureDataHandle = TextureHelper.loadTexture(ActivityContext,R.drawable.czachasameoczyxx);
        CzachaSameOczyXX = new Gamingowy(ActivityContext,CzachaSameOczyXXTextureDataHandle, CSx, CSy, CSsz,CSw);
    }

    /**
     * Sets the viewport to the whole surface and a frustum spanning plus or minus ratio
     * horizontally and plus or minus 1 vertically at the near plane, so sprites keep their
     * proportions at any aspect.
     */
    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {

        GLES20.glViewport(0,0,width,height);
        // proporcje powierzchni
        float ratio = (float) width / height;
        // The camera sits at z=2, so sprites near z=0 are about 2 units away, inside the 1 to 10
        // clip range.
        final float near = 1.0f; //blisko
        final float far = 10.0f; //daleko
        // utworzenie macierzy rzutowania
        Matrix.frustumM(mProjectionMatrix, 0, -ratio, ratio, -1, 1, near, far);

    }

    /**
     * Each frame clears the buffers, sets the camera, computes CzasOdZera, and then runs the phase
     * branches. The Rozgladanie/Wdychanie branch runs before the Wydychanie and Mruganie blocks,
     * so a flag changed there already affects those blocks in the same frame.
     */
    @Override
    public void onDrawFrame(GL10 gl10) {
        // The depth buffer is cleared as well; otherwise the previous frame's depths would reject
        // this frame's fragments.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        float eyeX = 0.0f;
        float eyeY = 0.0f;
        float eyeZ = 2.0f;
        final float lookX = 0.0f;
        final float lookY = 0.0f;
        final float lookZ = -5.0f;
        final float upX = 0.0f;
        final float upY = 1.0f;
        final float upZ = 0.0f;
        Matrix.setLookAtM(viewMatrix, 0, eyeX, eyeY, eyeZ, lookX, lookY, lookZ, upX, upY,upZ);



        long TimeElapsed = SystemClock.uptimeMillis();
        // For example, 2350 ms after the last reset this gives 2350. The wrap at 10 s is longer
        // than any phase window, which all reset the clock earlier.
        CzasOdZera = (int)((TimeElapsed - zerowanieczasu) %10000);  // (%zadanyczas)






        // Timeline: the eyes move left and down for 300 ms, hold from 300 to 600, move right and
        // up from 600 to 1000, and hold until 1500. At 1500 the offsets reset and control passes
        // to Wdychanie.
        if (Rozgladanie) {

            if ((Rozgladanie)&&(CzasOdZera >= 0)&&(CzasOdZera <300)) {
                // At 299 ms L is -0.0598 and D is about -0.0359. They keep those values
                // afterwards, because nothing clears them before the 1500 ms reset.
                RuchOczamiL = -CzasOdZera*0.0002f; //oczy w lewo
                RuchOczamiD = -CzasOdZera*0.00012f; //w dol
            } else if ((Rozgladanie)&&(CzasOdZera >= 600)&&(CzasOdZera <1000)) {

                // At 999 ms P is about 0.1197 and G about 0.0718. L and D still apply, so the net
                // offset is about 0.06 right and 0.036 up.
                RuchOczamiP = (CzasOdZera-600)*0.0003f; //w prawo
                RuchOczamiG = (CzasOdZera-600)*0.00018f;//w gore

            } else if ((Rozgladanie)&&(CzasOdZera >= 1000)&&(CzasOdZera <1200)) {

                //bezruch oczu



            } else if ((Rozgladanie)&&(CzasOdZera >= 1500)) {

                // Zeroing here lets the next Rozgladanie pass start from the centred position.
                RuchOczamiL = 0;
                RuchOczamiP = 0;
                RuchOczamiD = 0;
                RuchOczamiG = 0;

                // UstawianieZmiennych

                Wdychanie = true;
                Rozgladanie = false;
                // Resets the phase clock so the first Wdychanie round starts at 0 on the next
                // frame.
                updateZerowanieCzasu();

            }



            //Przesunięcie Czaszki
            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);
            Matrix.scaleM(translateMatrix, 0, 1.0f, 1.0f, 1.0f);
            CzachaSama.draw(viewMatrix, mProjectionMatrix, translateMatrix);


            //Oczy
            // przesuwane
            Matrix.setIdentityM(translateMatrix, 0);
            // The eyes are drawn 0.01 nearer the camera than CzachaSama so the depth test keeps
            // them on top.
            Matrix.translateM(translateMatrix, 0, RuchOczamiL + RuchOczamiP, RuchOczamiD + RuchOczamiG, 0.01f);
            Matrix.scaleM(translateMatrix, 0, 1.0f, 1.0f, 1.0f);
            CzachaSameOczy.draw(viewMatrix, mProjectionMatrix, translateMatrix);

            // Przestań mrugać
            Mruganie = false;

        }  else if (Wdychanie) {

            // The 600 ms pulse clock, separate from CzasOdZera.
            int TimeElapsed2 =(int)((TimeElapsed - zerowanieczasu2) %10000);

            if (( TimeElapsed2 >= 0)&&( TimeElapsed2 <300)) {
                // At 150 ms Maleja is 0.075, so a 0.6 sprite using -Maleja+Rosna draws at 0.525.
                // At 450 ms Maleja is still about 0.15 and Rosna is 0.075, which gives 0.525 again
                // on the way back up.
                ChmureczkiMaleja = TimeElapsed2 * 0.0005f;
            } else if (( TimeElapsed2 >= 300)&&( TimeElapsed2 <600)) {
                ChmureczkiRosna = (TimeElapsed2 - 300) * 0.0005f;
            } else if ( TimeElapsed2 >= 600){
                ChmureczkiMaleja = 0;
                ChmureczkiRosna = 0;
                updateZerowanieCzasu2();
            }


            if (powtorka <= 5) { // 0..5


                if ((CzasOdZera >= 0)&&(CzasOdZera <200)) {

                    // Each round lifts the clouds by up to about 0.084 (200 times 0.00042) on top
                    // of the saved state, so six rounds raise them by about 0.5.
                    DymWypelnianie = DymWypelnianieStan + CzasOdZera*0.00042f;

                } else if ((CzasOdZera >= 200)&&(CzasOdZera <500)) {

                    // Runs on the first frame at or past 200 ms. It saves the lift, increments
                    // powtorka and resets the clock, so a round lasts about 200 ms plus one frame
                    // and the next frame is back in the 0 to 200 window.
                    DymWypelnianieStan = DymWypelnianie;
                    PowiekszanieCzachy = 0.0f;
                    PomniejszanieCzachy = 0.0f;
                    powtorka = powtorka + 1;
                    updateZerowanieCzasu();
                }




                //czaszka wdychajaca
                Matrix.setIdentityM(translateMatrix, 0);
                Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);

                Matrix.scaleM(translateMatrix, 0, 1.0f + PowiekszanieCzachy - PomniejszanieCzachy,
                        1.0f + PowiekszanieCzachy - PomniejszanieCzachy, 1.0f);
                // CzachaWycOO is the face layer shown during the fill rounds.
                CzachaWycOO.draw(viewMatrix, mProjectionMatrix, translateMatrix);



            } else if (powtorka ==  6){

                // The drain round turns on the puff emitter below; the flag stays set until the
                // final else branch clears it.
                Wydychanie = true;

                if ((CzasOdZera >= 0)&&(CzasOdZera <5000)) {

                    // Over 5000 ms the lift falls by up to 0.5 (5000 times 0.0001), which roughly
                    // cancels the six fill rounds.
                    DymWypelnianie = DymWypelnianieStan - CzasOdZera*0.0001f;


                    // The extra layers drop out in stages: the lowest (y offset -0.32) after 500
                    // ms, the middle (-0.16) after 2700 ms, and the fourth base cloud after 3200
                    // ms. At powtorka 6 the shared block below no longer draws them.
                    if (CzasOdZera < 500) {

                        Matrix.setIdentityM(translateMatrix, 0);
                        Matrix.translateM(translateMatrix, 0, -0.2f, (-0.4f + DymWypelnianie)-0.32f, -0.002f);
                        Matrix.scaleM(translateMatrix, 0, 0.6f - ChmureczkiMaleja + ChmureczkiRosna,
                                0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
                        BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

                        Matrix.setIdentityM(translateMatrix, 0);
                        Matrix.translateM(translateMatrix, 0, 0.0f, (-0.4f + DymWypelnianie)-0.32f, -0.002f);
                        Matrix.scaleM(translateMatrix, 0, 0.6f + ChmureczkiMaleja - ChmureczkiRosna,
                                0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
                        BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

                        Matrix.setIdentityM(translateMatrix, 0);
                        Matrix.translateM(translateMatrix, 0, 0.2f, (-0.35f + DymWypelnianie)-0.32f, -0.002f);
                        Matrix.scaleM(translateMatrix, 0, 0.5f- ChmureczkiMaleja + ChmureczkiRosna,
                                0.5f- ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
                        BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

                        Matrix.setIdentityM(translateMatrix, 0);
                        Matrix.translateM(translateMatrix, 0, 0.358f, (-0.32f + DymWypelnianie)-0.23f, -0.002f);
                        Matrix.scaleM(translateMatrix, 0, 0.6f+ ChmureczkiMaleja - ChmureczkiRosna,
                                0.6f- ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
                        BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

                    }

                    if (CzasOdZera < 2700) {


                        Matrix.setIdentityM(translateMatrix, 0);
                        Matrix.translateM(translateMatrix, 0, -0.2f, (-0.4f + DymWypelnianie)-0.16f, -0.001f);
                        Matrix.scaleM(translateMatrix, 0, 0.6f + ChmureczkiMaleja - ChmureczkiRosna,
                                0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
                        BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

                        Matrix.setIdentityM(translateMatrix, 0);
                        Matrix.translateM(translateMatrix, 0, 0.0f, (-0.4f + DymWypelnianie)-0.16f, -0.001f);
                        Matrix.scaleM(translateMatrix, 0, 0.6f - ChmureczkiMaleja + ChmureczkiRosna,
                                0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
                        BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

                        Matrix.setIdentityM(translateMatrix, 0);
                        Matrix.translateM(translateMatrix, 0, 0.2f, (-0.35f + DymWypelnianie)-0.16f, -0.001f);
                        Matrix.scaleM(translateMatrix, 0, 0.5f+ ChmureczkiMaleja - ChmureczkiRosna,
                                0.5f- ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
                        BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

                        Matrix.setIdentityM(translateMatrix, 0);
                        Matrix.translateM(translateMatrix, 0, 0.358f, (-0.32f + DymWypelnianie)-0.07f, -0.001f);
                        Matrix.scaleM(translateMatrix, 0, 0.6f- ChmureczkiMaleja + ChmureczkiRosna,
                                0.6f- ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
                        BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

                    }

                    if (CzasOdZera < 3200) {

                        Matrix.setIdentityM(translateMatrix, 0);
                        Matrix.translateM(translateMatrix, 0, 0.358f, (-0.32f + DymWypelnianie), -0.002f);
                        Matrix.scaleM(translateMatrix, 0, 0.6f + ChmureczkiMaleja - ChmureczkiRosna,
                                0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
                        BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

                    }

                } else {


                    // After 5000 ms powtorka becomes 7 and the clock resets, so the next frame
                    // takes the final else branch.
                    powtorka = powtorka + 1;
                    updateZerowanieCzasu();
                }


                //Czaszka Wychylenie je Glow
                Matrix.setIdentityM(translateMatrix, 0);
                Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);
                Matrix.scaleM(translateMatrix, 0, 1.0f, 1.0f, 1.0f);
                // CzachaWycXX takes the place of CzachaWycOO for the whole drain round.
                CzachaWycXX.draw(viewMatrix, mProjectionMatrix, translateMatrix);

            } else {

                // Ends the cycle by clearing the flags and the smoke state and turning on
                // Mruganie. Mruganie's block runs later in this same frame, timed from the clock
                // reset at the end of the drain round.
                Mruganie = true;
                Wdychanie = false;
                Wydychanie = false;
                powtorka = 0;
                DymWypelnianie = 0f;
                DymWypelnianieStan = 0f;

            }










            // The three base clouds are drawn in every Wdychanie frame, raised by DymWypelnianie.
            // The blocks below add layers as powtorka grows, so the pile builds round by round.
            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, -0.2f, (-0.4f + DymWypelnianie), -0.002f);
            Matrix.scaleM(translateMatrix, 0, 0.6f - ChmureczkiMaleja + ChmureczkiRosna,
                    0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
            BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, 0.0f, (-0.4f + DymWypelnianie), -0.002f);
            Matrix.scaleM(translateMatrix, 0, 0.6f + ChmureczkiMaleja - ChmureczkiRosna,
                    0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
            BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, 0.2f, (-0.35f + DymWypelnianie), -0.002f);
            Matrix.scaleM(translateMatrix, 0, 0.5f- ChmureczkiMaleja + ChmureczkiRosna,
                    0.5f- ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
            BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);



            // The fourth base cloud appears from round 2. The condition excludes 6, where the
            // drain branch draws it instead until 3200 ms.
            if ((powtorka>=2)&&(powtorka <6)) {
                Matrix.setIdentityM(translateMatrix, 0);
                Matrix.translateM(translateMatrix, 0, 0.358f, (-0.32f + DymWypelnianie), -0.002f);
                Matrix.scaleM(translateMatrix, 0, 0.6f+ ChmureczkiMaleja - ChmureczkiRosna,
                        0.6f- ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
                BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
            }


            // The middle layer, 0.16 lower, appears from round 3 onward.
            if ((powtorka>=3)&&(powtorka <6)) {

                Matrix.setIdentityM(translateMatrix, 0);
                Matrix.translateM(translateMatrix, 0, -0.2f, (-0.4f + DymWypelnianie)-0.16f, -0.001f);
                Matrix.scaleM(translateMatrix, 0, 0.6f + ChmureczkiMaleja - ChmureczkiRosna,
                        0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
                BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

                Matrix.setIdentityM(translateMatrix, 0);
                Matrix.translateM(translateMatrix, 0, 0.0f, (-0.4f + DymWypelnianie)-0.16f, -0.001f);
                Matrix.scaleM(translateMatrix, 0, 0.6f - ChmureczkiMaleja + ChmureczkiRosna,
                        0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
                BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

                Matrix.setIdentityM(translateMatrix, 0);
                Matrix.translateM(translateMatrix, 0, 0.2f, (-0.35f + DymWypelnianie)-0.16f, -0.001f);
                Matrix.scaleM(translateMatrix, 0, 0.5f+ ChmureczkiMaleja - ChmureczkiRosna,
                        0.5f- ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
                BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

                Matrix.setIdentityM(translateMatrix, 0);
                Matrix.translateM(translateMatrix, 0, 0.365f, (-0.33f + DymWypelnianie)-0.07f, -0.001f);
                Matrix.scaleM(translateMatrix, 0, 0.6f- ChmureczkiMaleja + ChmureczkiRosna,
                        0.6f- ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
                BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
            }


            // The lowest layer, 0.32 lower, appears only in round 5, the last fill round.
            if (powtorka == 5) {

                Matrix.setIdentityM(translateMatrix, 0);
                Matrix.translateM(translateMatrix, 0, -0.2f, (-0.4f + DymWypelnianie)-0.32f, -0.002f);
                Matrix.scaleM(translateMatrix, 0, 0.6f - ChmureczkiMaleja + ChmureczkiRosna,
                        0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
                BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

                Matrix.setIdentityM(translateMatrix, 0);
                Matrix.translateM(translateMatrix, 0, 0.0f, (-0.4f + DymWypelnianie)-0.32f, -0.002f);
                Matrix.scaleM(translateMatrix, 0, 0.6f + ChmureczkiMaleja - ChmureczkiRosna,
                        0.6f - ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
                BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

                Matrix.setIdentityM(translateMatrix, 0);
                Matrix.translateM(translateMatrix, 0, 0.2f, (-0.35f + DymWypelnianie)-0.32f, -0.002f);
                Matrix.scaleM(translateMatrix, 0, 0.5f- ChmureczkiMaleja + ChmureczkiRosna,
                        0.5f- ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
                BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

                Matrix.setIdentityM(translateMatrix, 0);
                Matrix.translateM(translateMatrix, 0, 0.358f, (-0.32f + DymWypelnianie)-0.23f, -0.002f);
                Matrix.scaleM(translateMatrix, 0, 0.6f+ ChmureczkiMaleja - ChmureczkiRosna,
                        0.6f- ChmureczkiMaleja + ChmureczkiRosna, 1.0f);
                BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
            }



        }




        //wychylona
        if (Wydychanie) {


        // Each call is one puff with x speed, y speed, growth rate and start delay in ms. Most
        // start within the first 1.4 s, and a few are spread up to 3.7 s; each stays visible for
        // 1600 ms after its delay.
        if (CzasOdZera > 100) {wydychanaChmurka (0.0001f, 0.0001f, 0.0003f, 100);}
        if (CzasOdZera > 200) {wydychanaChmurka (0.0001f, 0.0002f, 0.0003f, 200);}
        if (CzasOdZera > 400) {wydychanaChmurka (0.0001f, 0.0004f, 0.0003f, 400);}
        if (CzasOdZera > 500) {wydychanaChmurka (0.0001f, 0.0005f, 0.0003f, 500);}
        if (CzasOdZera > 600) {wydychanaChmurka (0.0001f, 0.0006f, 0.0003f, 600);}



        if (CzasOdZera > 200) {wydychanaChmurka (0.0002f, 0.0001f, 0.0003f, 200);}
        if (CzasOdZera > 300) {wydychanaChmurka (0.0002f, 0.0002f, 0.0003f, 300);}
        if (CzasOdZera > 400) {wydychanaChmurka (0.0002f, 0.0003f, 0.0003f, 400);}
        if (CzasOdZera > 500) {wydychanaChmurka (0.0002f, 0.0004f, 0.0003f, 500);}
        if (CzasOdZera > 600) {wydychanaChmurka (0.0002f, 0.0005f, 0.0003f, 600);}
        if (CzasOdZera > 700) {wydychanaChmurka (0.0002f, 0.0006f, 0.0003f, 700);}
        if (CzasOdZera > 800) {wydychanaChmurka (0.0002f, 0.0007f, 0.0003f, 800);}



        if (CzasOdZera > 400) {wydychanaChmurka (0.0003f, 0.0002f, 0.0003f, 400);}
        if (CzasOdZera > 500) {wydychanaChmurka (0.0003f, 0.0003f, 0.0003f, 500);}
        if (CzasOdZera > 600) {wydychanaChmurka (0.0003f, 0.0004f, 0.0003f, 600);}
        if (CzasOdZera > 700) {wydychanaChmurka (0.0003f, 0.0005f, 0.0003f, 700);}
        if (CzasOdZera > 800) {wydychanaChmurka (0.0003f, 0.0006f, 0.0003f, 800);}


        if (CzasOdZera > 500) {wydychanaChmurka (0.0004f, 0.0002f, 0.0003f, 500);}
        if (CzasOdZera > 600) {wydychanaChmurka (0.0004f, 0.0003f, 0.0003f, 600);}
        if (CzasOdZera > 700) {wydychanaChmurka (0.0004f, 0.0004f, 0.0003f, 700);}
        if (CzasOdZera > 800) {wydychanaChmurka (0.0004f, 0.0005f, 0.0003f, 800);}
        if (CzasOdZera > 900) {wydychanaChmurka (0.0004f, 0.0006f, 0.0003f, 900);}

        if (CzasOdZera > 500) {wydychanaChmurka (0.0005f, 0.0001f, 0.0003f, 500);}
        if (CzasOdZera > 600) {wydychanaChmurka (0.0005f, 0.0002f, 0.0003f, 600);}
        if (CzasOdZera > 700) {wydychanaChmurka (0.0005f, 0.0003f, 0.0003f, 700);}
        if (CzasOdZera > 800) {wydychanaChmurka (0.0005f, 0.0004f, 0.0003f, 800);}
        if (CzasOdZera > 900) {wydychanaChmurka (0.0005f, 0.0005f, 0.0003f, 900);}
        if (CzasOdZera > 1000) {wydychanaChmurka (0.0005f, 0.0006f, 0.0003f, 1000);}
        if (CzasOdZera > 1100) {wydychanaChmurka (0.0005f, 0.0007f, 0.0003f, 1100);}


        if (CzasOdZera > 600) {wydychanaChmurka (0.0006f, 0.0001f, 0.0003f, 600);}
        if (CzasOdZera > 700) {wydychanaChmurka (0.0006f, 0.0002f, 0.0003f, 700);}
        if (CzasOdZera > 800) {wydychanaChmurka (0.0006f, 0.0003f, 0.0003f, 800);}
        if (CzasOdZera > 900) {wydychanaChmurka (0.0006f, 0.0004f, 0.0003f, 900);}
        if (CzasOdZera > 1000) {wydychanaChmurka (0.0006f, 0.0005f, 0.0003f, 1000);}
        if (CzasOdZera > 1100) {wydychanaChmurka (0.0006f, 0.0006f, 0.0003f, 1100);}
        if (CzasOdZera > 1200) {wydychanaChmurka (0.0006f, 0.0007f, 0.0003f, 1200);}
        if (CzasOdZera > 1300) {wydychanaChmurka (0.0006f, 0.0008f, 0.0003f, 1300);}

        if (CzasOdZera > 800) {wydychanaChmurka (0.0007f, 0.0002f, 0.0003f, 800);}
        if (CzasOdZera > 900) {wydychanaChmurka (0.0007f, 0.0003f, 0.0003f, 900);}

        if (CzasOdZera > 1100) {wydychanaChmurka (0.0007f, 0.0005f, 0.0003f, 1100);}
        if (CzasOdZera > 1200) {wydychanaChmurka (0.0007f, 0.0006f, 0.0003f, 1200);}
        if (CzasOdZera > 1300) {wydychanaChmurka (0.0007f, 0.0007f, 0.0003f, 1300);}
        if (CzasOdZera > 1400) {wydychanaChmurka (0.0007f, 0.0008f, 0.0003f, 1400);}


        if (CzasOdZera > 1300) {wydychanaChmurka (0.0008f, 0.0006f, 0.0003f, 1300);}
        if (CzasOdZera > 1400) {wydychanaChmurka (0.0008f, 0.0007f, 0.0003f, 1400);}



        // Sparse later puffs keep the stream going while the pile drains.
        if (CzasOdZera > 2000) {wydychanaChmurka (0.0001f, 0.0004f, 0.0003f, 2000);}

        if (CzasOdZera > 2200) {wydychanaChmurka (0.0005f, 0.0003f, 0.0003f, 2200);}
        if (CzasOdZera > 2400) {wydychanaChmurka (0.0006f, 0.0007f, 0.0003f, 2400);}
        if (CzasOdZera > 2800) {wydychanaChmurka (0.0002f, 0.0005f, 0.0003f, 2800);}
        if (CzasOdZera > 2700) {wydychanaChmurka (0.0004f, 0.0004f, 0.0003f, 2700);}
        if (CzasOdZera > 3000) {wydychanaChmurka (0.0005f, 0.0002f, 0.0003f, 3000);}
        if (CzasOdZera > 3300) {wydychanaChmurka (0.0008f, 0.0008f, 0.0003f, 3300);}
        if (CzasOdZera > 3550) {wydychanaChmurka (0.0003f, 0.0002f, 0.0003f, 3550);}
        if (CzasOdZera > 3700) {wydychanaChmurka (0.0002f, 0.0005f, 0.0003f, 3700);}
        }


        // Drawing reads MruganeXX and MruganeOO before the timeline below updates them, so each
        // frame shows the state set on the previous frame.
        if (Mruganie) {

            //Przesunięcie Czaszki
            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.0f);
            Matrix.scaleM(translateMatrix, 0, 1.0f, 1.0f, 1.0f);
            CzachaSama.draw(viewMatrix, mProjectionMatrix, translateMatrix);

            if (MruganeXX){ // Z zamknietymi oczami
            //Oczy
            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.01f);
            // Only the height changes. For example, at 100 ms MrugaZamykXX is 0.5, so the eye
            // texture is drawn at half height.
            Matrix.scaleM(translateMatrix, 0, 1.0f, 1.0f-MrugaZamykXX+MrugaOtwieXX, 1.0f);
            CzachaSameOczyXX.draw(viewMatrix, mProjectionMatrix, translateMatrix);
            }

            if (MruganeOO){
            //Oczy
            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, 0.0f, 0.0f, 0.01f);
            Matrix.scaleM(translateMatrix, 0, 1.0f, 1.0f-MrugaZamykXX+MrugaOtwieXX, 1.0f);
            CzachaSameOczy.draw(viewMatrix, mProjectionMatrix, translateMatrix);
            }



            // Timeline: close from 0 to 200 (scale 1 to about 0), reopen from 200 to 400, full
            // height from 400 to 500, close again from 500 to 700, switch to CzachaSameOczy and
            // reopen from 700 to 900, full height from 900 to 1000. At 1000 the cycle returns to
            // Rozgladanie.
            if ((CzasOdZera >= 0)&&(CzasOdZera <1000)) {

                if ((CzasOdZera >= 0)&&(CzasOdZera <200)) {

                    MruganeXX = true; //XX
                    MruganeOO = false;
                    MrugaZamykXX = CzasOdZera * 0.005f; //mruganie xx
                } else if ((CzasOdZera >= 200)&&(CzasOdZera <400)) {

                    MrugaOtwieXX = (CzasOdZera-200) * 0.005f; //mruganie xx

                } else if ((CzasOdZera >= 500)&&(CzasOdZera <700)) {

                    MrugaZamykXX = (CzasOdZera-500) * 0.005f; //mruganie xx

                } else if ((CzasOdZera >= 700)&&(CzasOdZera <900)) {

                    MruganeXX = false; //OO
                    MruganeOO = true;
                    // MrugaZamykXX is still about 0.995 from the 500 to 700 window, so this reopen
                    // goes from near 0 back to full height.
                    MrugaOtwieXX = (CzasOdZera-700) * 0.005f; //mruganie xx

                } else {
                    // Covers 400 to 500 and 900 to 1000: both amounts are cleared so the eye is at
                    // full height.
                    MrugaZamykXX = 0;
                    MrugaOtwieXX = 0;
                }

            } else {

                // Mruganie stays true here, but the Rozgladanie branch clears it early in the next
                // frame, before this block is reached. MruganeXX is selected so the next blink
                // starts from CzachaSameOczyXX.
                updateZerowanieCzasu();
                Rozgladanie = true;
                MruganeOO = false;
                MruganeXX = true;
            }
        }



        }

    /**
     * Restarts the phase clock; each phase change calls this so the next phase's windows start at
     * 0.
     */
    public void updateZerowanieCzasu() {
        zerowanieczasu = SystemClock.uptimeMillis();
    }

    /**
     * Restarts only the 600 ms cloud pulse.
     */
    public void updateZerowanieCzasu2() {
        zerowanieczasu2 = SystemClock.uptimeMillis();
    }

    /**
     * Draws one puff relative to its start delay. For 0 < CzasAktywny < 1000 it moves from (0.3,
     * -0.45) by przesunXex right and przesunYex down per ms and grows from 0.2 by sizeex per ms.
     * From 1000 to 1600 it stays where it was at 1000 ms and shrinks by 0.0008 per ms. Values of
     * exactly 0 or 1000, and anything from 1600 on, draw nothing.
     */
    public void wydychanaChmurka(float przesunXex, float przesunYex, float sizeex, int opoznienie){
        int CzasAktywny = CzasOdZera- opoznienie;
        if ((CzasAktywny>0)&&(CzasAktywny<1000)) {

            Matrix.setIdentityM(translateMatrix, 0);
            // Example: arguments 0.0001, 0.0004, 0.0003, 400 at CzasOdZera 900 give CzasAktywny
            // 500, position (0.35, -0.65) and scale 0.35.
            Matrix.translateM(translateMatrix, 0, 0.3f + przesunXex*CzasAktywny, -0.45f-przesunYex*CzasAktywny, -0.002f);
            Matrix.scaleM(translateMatrix, 0, 0.2f + sizeex*CzasAktywny-0.0f, 0.2f + sizeex*CzasAktywny-0.0f, 1.0f);
            BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);

        } else if ((CzasAktywny>1000)&&(CzasAktywny<1600)) {

            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.translateM(translateMatrix, 0, 0.3f + przesunXex*1000.0f, -0.45f-przesunYex*1000.0f, -0.002f);
            // With sizeex 0.0003 the scale peaks at 0.5 and reaches 0.02 at 1600 (0.5 - 600 times
            // 0.0008).
            Matrix.scaleM(translateMatrix, 0, 0.2f + sizeex*1000.0f-(CzasAktywny-1000)*0.0008f,
                    0.2f + sizeex*1000.0f-(CzasAktywny-1000)*0.0008f, 1.0f);
            BrawlChmurka.draw(viewMatrix, mProjectionMatrix, translateMatrix);
        }
    }


}
