/*
 * Shows one OpenGL ES 2.0 scene, chosen from saved settings, full screen in portrait, and closes
 * itself on a touch or on a broadcast. onCreate reads the "UstawieniaNoTak" preferences, sets at
 * most one renderer on a GLSurfaceView and records whether it set one. onResume and onPause
 * forward to the view only when a renderer was set. The charge-only setting decides whether a
 * receiver is registered in onCreate and removed in onDestroy, and which pair of services a touch
 * stops and starts before finishing.
 */
package com.gmail.keepyheadup.brawlstarsscreensaver;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

public class ScreenSaver extends Activity {

    private GLSurfaceView mGLSurfaceView;
    private RendererGwiazda RendererGwiazda;
    private RendererDuch RendererDuch;
    private RendererStrefa RendererStrefa;
    private RendererCzachaDymi RendererCzachaDymi;
    private RendererPucharki RendererPucharki;

    /**
     * Read once in onCreate and never changed afterwards, so the registration in onCreate and the
     * unregistration in onDestroy always agree, and onTouchEvent picks its service pair from it.
     */
    private boolean UstawieniaOnlyWheCharOn;

    private boolean PrzyciskiAktywne = true;

    /**
     * Defaults to true when the key is missing, so a touch closes the screen saver unless the
     * setting was saved as false.
     */
    private boolean UstawieniaOFFifScreenTouched;

    /** Only a view with a renderer has a render thread to pause and resume. */
    private boolean RendererUstawiony;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mGLSurfaceView = new GLSurfaceView(this);

        // These flags keep the display on, turn it on when the window appears and show the window
        // above the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //ConfigurationInfo driver descriptor
        final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in its upper 16 bits and the minor version in its
        // lower 16, so 0x20000 means 2.0. Below that, no content view is set and RendererUstawiony
        // stays false.
        final boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;


        // Missing keys give speed 0, no scene selected, touch-to-close on and a count of 333.
        SharedPreferences prefs_get = getSharedPreferences("UstawieniaNoTak", MODE_PRIVATE);
        int predkosc=prefs_get.getInt("predkosc", 0);
        boolean BrawlLogoSet=prefs_get.getBoolean("BrawlLogoSet", false);
        boolean BrawlDuchSet=prefs_get.getBoolean("BrawlDuchSet", false);
        boolean BrawlStrefaSet=prefs_get.getBoolean("BrawlStrefaSet", false);
        boolean CzachaDymiSet=prefs_get.getBoolean("CzachaDymiSet", false);
        boolean PucharkiSet=prefs_get.getBoolean("PucharkiSet",false);
        UstawieniaOnlyWheCharOn=prefs_get.getBoolean("UstawieniaOnlyWheCharOn", false);
        UstawieniaOFFifScreenTouched=prefs_get.getBoolean("UstawieniaOFFifScreenTouched",true);
        int LiczbaPucharkow=prefs_get.getInt("LiczbaPucharkow",333);

        // Registered only under the charge-only setting; onDestroy tests the same field before
        // unregistering.
        if(UstawieniaOnlyWheCharOn) {
            //rejestrowanie przerwania na zmianę stanu ładowania
            IntentFilter intentFilterPD = new IntentFilter("PowerDisconnected"); //tworzenie filtru intentu
            this.registerReceiver(this.PowerDisconnected, intentFilterPD); //rejestrowanie broadcastreceivera(PowerDisconnected) do intentu(intentFilter)
        }

        if (supportsEs2)
        {
            // Request an OpenGL ES 2.0 compatible context.
            mGLSurfaceView.setEGLContextClientVersion(2);

            // The checks run in a fixed order and only the first true flag gets a renderer. For
            // example, with BrawlLogoSet and PucharkiSet both true only RendererGwiazda is used.
            // The client version call above must come before setRenderer, as GLSurfaceView
            // requires.
            if(BrawlLogoSet) {
                RendererGwiazda = new RendererGwiazda(this);
                // The speed is handed to the renderer before setRenderer, so it is in place before
                // the render thread first draws.
                RendererGwiazda.updateSpeed(predkosc);
                mGLSurfaceView.setRenderer(RendererGwiazda);
            }
            else if(BrawlDuchSet) {
                RendererDuch = new RendererDuch(this);
                mGLSurfaceView.setRenderer(RendererDuch);
            }
            else if(BrawlStrefaSet) {
                RendererStrefa = new RendererStrefa(this);
                mGLSurfaceView.setRenderer(RendererStrefa);
            }
            else if(CzachaDymiSet) {
                RendererCzachaDymi = new RendererCzachaDymi(this);
                mGLSurfaceView.setRenderer(RendererCzachaDymi);
            }
            else if(PucharkiSet) {
                RendererPucharki = new RendererPucharki(this);
                RendererPucharki.updateLiczbaPucharkow(LiczbaPucharkow);
                mGLSurfaceView.setRenderer(RendererPucharki);
            }
            // When every scene flag is false the view has no renderer, so this stays false and the
            // lifecycle forwarding below is skipped.
            RendererUstawiony = BrawlLogoSet || BrawlDuchSet || BrawlStrefaSet || CzachaDymiSet || PucharkiSet;

            setContentView(mGLSurfaceView);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The surface view's render thread must follow the activity's lifecycle, so pause and
        // resume are passed on here, once a scene has set its renderer.
        if (RendererUstawiony) mGLSurfaceView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (RendererUstawiony) mGLSurfaceView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the condition in onCreate, so only a receiver that was registered is
        // unregistered.
        if(UstawieniaOnlyWheCharOn) {
            unregisterReceiver(PowerDisconnected); //tzreba wyrejestrować broadcastReceiver
        }
    }

    /**
     * Built by a field initializer, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver PowerDisconnected = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the same custom action string used in the IntentFilter in onCreate.
            if(intent.getAction().equals("PowerDisconnected")) {
                finish();
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(UstawieniaOFFifScreenTouched) {
            // Only the first finger-down acts. Move and up events are ignored, but they are still
            // consumed by the return below.
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                if (UstawieniaOnlyWheCharOn) {
                    stopService(new Intent(getBaseContext(), ScreenSaverServOWC.class));
                    startService(new Intent(getBaseContext(), ScreenSaverServOWCou.class));
                    finish();
                } else {
                    stopService(new Intent(getBaseContext(), ScreenSaverServiceBS.class));
                    startService(new Intent(getBaseContext(), ScreenSaverOUBS.class));
                    finish();
                }
            }
        }

        // Returns true for every event, whether or not the activity closes, so touches go no
        // further.
        return true;
    }
}
