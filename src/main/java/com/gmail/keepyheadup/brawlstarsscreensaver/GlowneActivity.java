/*
 * Runs the main screen: an OpenGL view drawn by FirstRenderer, a banner ad and a number field,
 * with touches matched to on-screen buttons by hand. onCreate loads saved choices from the
 * "UstawieniaNoTak" preferences and pushes each one into the renderer. It then starts one of three
 * screen-saver services and copies the renderer's button rectangles into its own fields.
 * onTouchEvent runs in one of two modes, main buttons or settings panel, chosen by
 * PrzyciskiAktywne and PrzyciskiUstawieniaAktywne. Each change goes to the renderer and is written
 * back to the same preferences, and CheckAndTurnOn picks the service again.
 */
package com.gmail.keepyheadup.brawlstarsscreensaver;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * All UI state lives in plain fields that last only as long as this instance, because onPause
 * finishes the activity.
 */
public class GlowneActivity extends Activity {
    private GLSurfaceView mGLSurfaceView;
    private FirstRenderer mFirstRenderer;
    final private float TOUCH_SCALE_FACTOR = 0.5625f;
    /**
     * onTouchEvent always sets PrzyciskiAktywne and PrzyciskiUstawieniaAktywne to opposite values,
     * so only one input mode is live at a time. UstawieniaOpen follows the second flag, and the
     * renderer is told the same value.
     */
    private boolean PrzyciskiAktywne, PrzyciskiUstawieniaAktywne, UstawieniaOpen;
    /**
     * These one-hot flags are derived from KtoryWygaszacz only when the set button is tapped.
     * Until then they keep Java's default false, and the renderer works from the saved copies read
     * in onCreate.
     */
    private boolean BrawlLogoSet, BrawlDuchSet, BrawlStrefaSet, CzachaDymiSet, PucharkiSet;
    private boolean UstawieniaScreenSaverOn, UstawieniaOnlyWheCharOn, UstawieniaOFFifScreenTouched;
    /**
     * Comes either from the saved value, which defaults to 333, or from the text field. Unlike the
     * other settings, it is saved only in onPause.
     */
    private int LiczbaPucharkow;
    /**
     * Index of the chosen screen saver. The arrow buttons keep it between 1 and 5, and the set
     * button persists it.
     */
    private int KtoryWygaszacz;

    boolean AparatOnOff, ButtonsOnOff, Choice2or3D;
    private boolean AparatUnlocked;
    private int PirackiOnOff;
    int mAzimuth;

    SharedPreferences sharedPref;

    /**
     * Intents for the three services. Each pass through the selection logic starts at most one of
     * them.
     */
    Intent service, serviceOWC, serviceOWCwConnect;


    private final float[] mRotationMatrix = new float[16];
    private float[] remapedMatrix = new float[16];

    private final float[] rVorientationAngles = new float[3];
    int rVAzimuth;
    private final float[] zerowanieRotationMatrix = new float[16];

    private final float[] rotationMatrix = new float[9];
    private final float[] orientationAngles = new float[3];


    //Dla roznicy dotkniec ekranu
    private float previousX;
    private float previousY;
    /**
     * Display size in pixels, read once in onCreate. Every hit test scales the renderer's
     * coordinates by half of these values.
     */
    private float height, width;


    /**
     * Button rectangles copied from the renderer, in units where -1 and 1 map to the screen edges
     * and y points up. x is the left edge, y the bottom edge, sz the width and w the height. A hit
     * test turns them into pixels as (x + 1) * width / 2 and (1 - y) * height / 2.
     */
    float SLFullx, SLFully, SLFullsz, SLFullw;
    float TLx, TLy, TLsz, TLw;
    float TRx, TRy, TRsz, TRw;
    float Ux, Uy, Usz, Uw;
    float Sx, Sy, Ssz, Sw;

    /**
     * Same layout for the settings-panel buttons. Each On and Off pair sets one of the three
     * settings.
     */
    float OnSSx, OnSSy, OnSSsz, OnSSw;
    float OffSSx, OffSSy, OffSSsz, OffSSw;
    float OnOWCx, OnOWCy, OnOWCsz, OnOWCw;
    float OffOWCx, OffOWCy, OffOWCsz, OffOWCw;
    float OnOFFifSTx, OnOFFifSTy, OnOFFifSTsz, OnOFFifSTw;
    float OffOFFifSTx, OffOFFifSTy, OffOFFifSTsz, OffOFFifSTw;


    EditText editTextPucharki;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGLSurfaceView = new GLSurfaceView(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        mRotationMatrix[0] = 1f;
        mRotationMatrix[4] = 1f;
        mRotationMatrix[8] = 1f;
        mRotationMatrix[12] = 1f;

        PrzyciskiAktywne = true;
        UstawieniaOpen = false;
        // The renderer is built before the settings load, so the saved values below reach it
        // before setRenderer starts the GL thread.
        mFirstRenderer = new FirstRenderer(this);

        sharedPref = getSharedPreferences("UstawieniaNoTak", MODE_PRIVATE);
        // Sprawdzenie ustawien w pliku
        int predkosc = sharedPref.getInt("predkosc", 0);
        // predkosc defaults to 0 if it was never saved. It is written back from the renderer's
        // Speed whenever the settings or set button is tapped.
        mFirstRenderer.updateSpeed(predkosc);
        boolean sharedBrawlLogoSet = sharedPref.getBoolean("BrawlLogoSet", false);
        boolean sharedBrawlDuchSet = sharedPref.getBoolean("BrawlDuchSet", false);
        boolean sharedBrawlStrefaSet = sharedPref.getBoolean("BrawlStrefaSet", false);
        boolean sharedCzachaDymiSet = sharedPref.getBoolean("CzachaDymiSet", false);
        boolean sharedPucharkiSet = sharedPref.getBoolean("PucharkiSet", false);
        mFirstRenderer.updateWhichOneSet(sharedBrawlLogoSet, sharedBrawlDuchSet, sharedBrawlStrefaSet, sharedCzachaDymiSet, sharedPucharkiSet);
        // Each key has its own default: screen saver 1, screen saver on, charge-only mode off,
        // UstawieniaOFFifScreenTouched on, and 333 for LiczbaPucharkow.
        KtoryWygaszacz = sharedPref.getInt("KtoryWygaszacz", 1);
        mFirstRenderer.updateKtoryWygaszacz(KtoryWygaszacz);
        UstawieniaScreenSaverOn = sharedPref.getBoolean("UstawieniaScreenSaverOn", true);
        mFirstRenderer.updateUstawieniaSSOnOff(UstawieniaScreenSaverOn);
        UstawieniaOnlyWheCharOn = sharedPref.getBoolean("UstawieniaOnlyWheCharOn", false);
        mFirstRenderer.updateUstawieniaOWCOnOff(UstawieniaOnlyWheCharOn);
        UstawieniaOFFifScreenTouched = sharedPref.getBoolean("UstawieniaOFFifScreenTouched", true);
        mFirstRenderer.updateUstawieniaOFFifScreenTouched(UstawieniaOFFifScreenTouched);
        LiczbaPucharkow = sharedPref.getInt("LiczbaPucharkow", 333);
        mFirstRenderer.updateLiczbaPucharkow(LiczbaPucharkow);
        // Koniec spradzania ustawien z pliku


        service = new Intent(getBaseContext(), ScreenSaverServiceBS.class);
        serviceOWC = new Intent(getBaseContext(), ScreenSaverServOWC.class);
        serviceOWCwConnect = new Intent(getBaseContext(), ScreenSaverServOWCwCon.class);

        // Same choice as CheckAndTurnOn but without its toast. With the screen saver off, all
        // three services are stopped. With charge-only mode off, only service runs. Otherwise the
        // battery state picks serviceOWC or serviceOWCwConnect.
        if(UstawieniaScreenSaverOn) {
            if (UstawieniaOnlyWheCharOn) {
                stopService(service);
                boolean isCharging;
                IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast just
                // returns its last intent. This reads the battery state once without keeping a
                // listener.
                Intent batteryStatus = getBaseContext().registerReceiver(null, ifilter);
                int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // A full battery counts as charging. Any other status, including -1 when the extra
                // is absent, counts as not charging.
                isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL;
                if (isCharging) {
                    startService(serviceOWC);
                } else {
                    startService(serviceOWCwConnect);
                }
            } else {
                stopService(serviceOWC);
                stopService(serviceOWCwConnect);
                startService(service);
            }
        }else{
            stopService(service);
            stopService(serviceOWC);
            stopService(serviceOWCwConnect);
        }


        // Floats are copied by value, so the hit tests never see later changes to these renderer
        // fields.
        SLFullx = mFirstRenderer.SLFullx; SLFully = mFirstRenderer.SLFully; SLFullsz = mFirstRenderer.SLFullsz; SLFullw = mFirstRenderer.SLFullw;
        TLx = mFirstRenderer.TLx; TLy = mFirstRenderer.TLy; TLsz = mFirstRenderer.TLsz; TLw = mFirstRenderer.TLw;
        TRx = mFirstRenderer.TRx; TRy = mFirstRenderer.TRy; TRsz = mFirstRenderer.TRsz; TRw = mFirstRenderer.TRw;
        Ux = mFirstRenderer.Ux; Uy = mFirstRenderer.Uy; Usz = mFirstRenderer.Usz; Uw = mFirstRenderer.Uw;
        Sx = mFirstRenderer.Sx; Sy = mFirstRenderer.Sy; Ssz = mFirstRenderer.Ssz; Sw = mFirstRenderer.Sw;

        OnSSx = mFirstRenderer.OnSSx; OnSSy = mFirstRenderer.OnSSy; OnSSsz = mFirstRenderer.OnSSsz; OnSSw = mFirstRenderer.OnSSw;
        OffSSx = mFirstRenderer.OffSSx; OffSSy = mFirstRenderer.OffSSy; OffSSsz = mFirstRenderer.OffSSsz; OffSSw = mFirstRenderer.OffSSw;
        OnOWCx = mFirstRenderer.OnOWCx; OnOWCy = mFirstRenderer.OnOWCy; OnOWCsz = mFirstRenderer.OnOWCsz; OnOWCw = mFirstRenderer.OnOWCw;
        OffOWCx = mFirstRenderer.OffOWCx; OffOWCy = mFirstRenderer.OffOWCy; OffOWCsz = mFirstRenderer.OffOWCsz; OffOWCw = mFirstRenderer.OffOWCw;
        OnOFFifSTx = mFirstRenderer.OnOFFifSTx; OnOFFifSTy = mFirstRenderer.OnOFFifSTy; OnOFFifSTsz = mFirstRenderer.OnOFFifSTsz; OnOFFifSTw = mFirstRenderer.OnOFFifSTw;
        OffOFFifSTx = mFirstRenderer.OffOFFifSTx; OffOFFifSTy = mFirstRenderer.OffOFFifSTy; OffOFFifSTsz = mFirstRenderer.OffOFFifSTsz; OffOFFifSTw = mFirstRenderer.OffOFFifSTw;


        Display display = getWindowManager().getDefaultDisplay();
        android.graphics.Point size = new android.graphics.Point();
        display.getSize(size);
        width = size.x;
        height = size.y;


        final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 and above means
        // OpenGL ES 2.0 or newer.
        final boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;


        if (supportsEs2) {
            mGLSurfaceView.setEGLContextClientVersion(2);
            mGLSurfaceView.setRenderer(mFirstRenderer);
        } else {

            // Without ES 2.0, onCreate ends here. No layout, ad or text field is set up, and the
            // GL view is never attached to the screen.
            return;
        }


        setContentView(R.layout.glowny);
        final FrameLayout mainGlFrameLayout = findViewById(R.id.opengl);
        mainGlFrameLayout.addView(mGLSurfaceView);


        final FrameLayout mainGlFrameReklams = findViewById(R.id.reklama);

        // The completion listener does nothing, and the banner below is requested straight away
        // without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");

        final AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        mainGlFrameReklams.addView(adView);


        // The field is visible only while screen saver 5 is chosen. The arrow handlers keep this
        // in step with KtoryWygaszacz.
        editTextPucharki = findViewById(R.id.wpisztekst);

        if(KtoryWygaszacz == 5){ editTextPucharki.setVisibility(EditText.VISIBLE);}
        else{editTextPucharki.setVisibility(EditText.INVISIBLE);}

        editTextPucharki.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text leaves the count unchanged. The cap of 9 characters keeps a digit
                // string below Integer.MAX_VALUE: 999999999 fits, while ten digits such as
                // 2147483648 would not.
                if(s.length() > 0 && s.length() < 10) {
                    LiczbaPucharkow = Integer.valueOf(s.toString());
                    mFirstRenderer.updateLiczbaPucharkow(LiczbaPucharkow);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        // The GL view follows the activity lifecycle, so its render thread resumes and pauses
        // along with it.
        mGLSurfaceView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mGLSurfaceView.onPause();
        // Only LiczbaPucharkow is saved here, since onTouchEvent commits the other settings as
        // soon as they change. commit writes synchronously, so the value is stored before finish
        // runs.
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("LiczbaPucharkow", LiczbaPucharkow);
        editor.commit();
        // Every pause ends the activity. Coming back therefore runs onCreate again, which reloads
        // all settings from preferences and picks the services again.
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();

        // Main-button mode: handles the slider, the settings button, the set button and the two
        // arrows.
        if(PrzyciskiAktywne) {


            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Slider drag: only moves that land inside the slider rectangle count. For
                    // example, with width 1080, SLFullx -0.5 and SLFullsz 1, x must lie between
                    // 270 and 810 pixels.
                    if (x > (((SLFullx + 1f) / (1f)) * 100 / 100) * (width / 2) && x < ((((SLFullx + 1f) + SLFullsz) / (1f)) * 100 / 100) * (width / 2) && y > ((-SLFullw - SLFully) / (1f)) * 100 / 100 * (height / 2) + height / 2 && y < -SLFully / (1f) * 100 / 100 * (height / 2) + height / 2) {

                        float dx = x - previousX;


                        // Dividing the pixel delta by half the width turns it into -1..1 units, so
                        // a 54-pixel move on a 1080-pixel screen adds 0.1. previousX is the
                        // position from the previous event, so the first move after a touch-down
                        // is measured from the down point.
                        mFirstRenderer.setSliderPrzesuniecie(mFirstRenderer.getSliderPrzesuniecie() + (dx / (width / 2)));
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    // Settings button: saves the renderer's current Speed and then switches to
                    // panel mode. The same ACTION_DOWN then falls through to the panel block
                    // below, where the check on this rectangle returns early so the panel does not
                    // close at once.
                    if (x > (Ux / (1f)) * 100 / 100 * (width / 2) + width / 2 && x < (((Ux + Usz) / (1f)) * 100 / 100) * (width / 2) + width / 2 && y > (((1 - Uw - Uy) / (1f)) * 100 / 100) * (height / 2) && y < ((1 - Uy) / (1f)) * 100 / 100 * (height / 2)) {
                        int predkosc = mFirstRenderer.Speed;
                        sharedPref = getSharedPreferences("UstawieniaNoTak", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("predkosc", predkosc);
                        editor.commit();

                        PrzyciskiAktywne = false;
                        PrzyciskiUstawieniaAktywne = true;
                        UstawieniaOpen = true;
                        mFirstRenderer.updateUstawieniaOpen(true);
                    }
                    // Set button: makes the screen saver under the arrows the active one and
                    // persists it.
                    if (x > (Sx / (1f)) * 100 / 100 * (width / 2) + width / 2 && x < (((Sx + Ssz) / (1f)) * 100 / 100) * (width / 2) + width / 2 && y > (((1 - Sw - Sy) / (1f)) * 100 / 100) * (height / 2) && y < ((1 - Sy) / (1f)) * 100 / 100 * (height / 2)) {

                        // Turns the index into one-hot flags. A value outside 1..5 would leave the
                        // previous flags unchanged.
                        switch (KtoryWygaszacz) {
                            case 1:
                                BrawlLogoSet = true;
                                BrawlDuchSet = false;
                                BrawlStrefaSet = false;
                                CzachaDymiSet = false;
                                PucharkiSet = false;
                                break;
                            case 2:
                                BrawlLogoSet = false;
                                BrawlDuchSet = true;
                                BrawlStrefaSet = false;
                                CzachaDymiSet = false;
                                PucharkiSet = false;
                                break;
                            case 3:
                                BrawlLogoSet = false;
                                BrawlDuchSet = false;
                                BrawlStrefaSet = true;
                                CzachaDymiSet = false;
                                PucharkiSet = false;
                                break;
                            case 4:
                                BrawlLogoSet = false;
                                BrawlDuchSet = false;
                                BrawlStrefaSet = false;
                                CzachaDymiSet = true;
                                PucharkiSet = false;
                                break;
                            case 5:
                                BrawlLogoSet = false;
                                BrawlDuchSet = false;
                                BrawlStrefaSet = false;
                                CzachaDymiSet = false;
                                PucharkiSet = true;
                                break;
                        }
                        mFirstRenderer.updateWhichOneSet(BrawlLogoSet, BrawlDuchSet, BrawlStrefaSet, CzachaDymiSet, PucharkiSet);

                        // The speed, the index and all five flags are saved together, so the next
                        // onCreate restores the same screen saver and speed.
                        int predkosc = mFirstRenderer.Speed;
                        sharedPref = getSharedPreferences("UstawieniaNoTak", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("predkosc", predkosc);
                        editor.putInt("KtoryWygaszacz", KtoryWygaszacz);
                        editor.putBoolean("BrawlLogoSet", BrawlLogoSet);
                        editor.putBoolean("BrawlDuchSet", BrawlDuchSet);
                        editor.putBoolean("BrawlStrefaSet", BrawlStrefaSet);
                        editor.putBoolean("CzachaDymiSet", CzachaDymiSet);
                        editor.putBoolean("PucharkiSet", PucharkiSet);
                        editor.commit();
                    }

                    // Left arrow: steps back to the previous screen saver.
                    if (x > ((TLx + 1f) / (1f)) * 100 / 100 * (width / 2) && x < (((TLx + 1f + TLsz) / (1f)) * 100 / 100) * (width / 2) && y > ((-TLw - TLy) / (1f)) * 100 / 100 * (height / 2) + height / 2 && y < -TLy / (1f) * 100 / 100 * (height / 2) + height / 2) {
                        // These bounds keep KtoryWygaszacz within 1..5. Tapping TL at 1 or TR at 5
                        // changes nothing, but visibility is still refreshed.
                        if(KtoryWygaszacz > 1) {
                            KtoryWygaszacz -= 1;
                            mFirstRenderer.updateKtoryWygaszacz(KtoryWygaszacz);
                        }

                        if(KtoryWygaszacz == 5){ editTextPucharki.setVisibility(EditText.VISIBLE);}
                        else{editTextPucharki.setVisibility(EditText.INVISIBLE);}

                    }

                    // Right arrow: steps forward to the next screen saver.
                    if (x > ((TRx + 1f) / (1f)) * 100 / 100 * (width / 2) && x < (((TRx + 1f + TRsz) / (1f)) * 100 / 100) * (width / 2) && y > ((-TRw - TRy) / (1f)) * 100 / 100 * (height / 2) + height / 2 && y < -TRy / (1f) * 100 / 100 * (height / 2) + height / 2) {
                        if(KtoryWygaszacz < 5) {
                            KtoryWygaszacz += 1;
                            mFirstRenderer.updateKtoryWygaszacz(KtoryWygaszacz);
                        }

                        // updateZerowanieCzasu runs only when a step lands on 3, which means
                        // moving forward from 2. Tapping while already at 3 moves to 4 and skips
                        // it.
                        if(KtoryWygaszacz == 3){mFirstRenderer.updateZerowanieCzasu(); }

                        // The hint is set only in this branch, and the field keeps it afterwards.
                        if(KtoryWygaszacz == 5){editTextPucharki.setHint("Trophies: \"6045\"");
                            editTextPucharki.setVisibility(EditText.VISIBLE);}
                        else{editTextPucharki.setVisibility(EditText.INVISIBLE);}

                    }


                    break;
            }

            // Updated on every event in this mode, ups included, so each move delta is measured
            // from the last event seen. Neither value changes in panel mode.
            previousX = x;
            previousY = y;

        }

        // Panel mode runs after the main block, including for the same event that just opened the
        // panel. Each matched button returns true at once, so only one button acts per touch and
        // the panel stays open.
        if(PrzyciskiUstawieniaAktywne){
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (x > (OnSSx / (1f)) * 100 / 100 * (width / 2) + width / 2 && x < (((OnSSx + OnSSsz) / (1f)) * 100 / 100) * (width / 2) + width / 2 && y > (((1 - OnSSw - OnSSy) / (1f)) * 100 / 100) * (height / 2) && y < ((1 - OnSSy) / (1f)) * 100 / 100 * (height / 2)) {
                        UstawieniaScreenSaverOn = true;
                        mFirstRenderer.updateUstawieniaSSOnOff(true);
                        sharedPref = getSharedPreferences("UstawieniaNoTak", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("UstawieniaScreenSaverOn", UstawieniaScreenSaverOn);
                        editor.commit();

                        // Turning the screen saver on picks the service again from the saved
                        // flags, which can start one service and stop others.
                        CheckAndTurnOn();
                        return true;
                    }
                    if (x > (OffSSx / (1f)) * 100 / 100 * (width / 2) + width / 2 && x < (((OffSSx + OffSSsz) / (1f)) * 100 / 100) * (width / 2) + width / 2 && y > (((1 - OffSSw - OffSSy) / (1f)) * 100 / 100) * (height / 2) && y < ((1 - OffSSy) / (1f)) * 100 / 100 * (height / 2)) {
                        UstawieniaScreenSaverOn = false;
                        mFirstRenderer.updateUstawieniaSSOnOff(false);
                        sharedPref = getSharedPreferences("UstawieniaNoTak", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("UstawieniaScreenSaverOn", UstawieniaScreenSaverOn);
                        editor.commit();

                        // Turning the screen saver off stops all three services directly instead
                        // of going through CheckAndTurnOn.
                        stopService(serviceOWC);
                        stopService(serviceOWCwConnect);
                        stopService(service);
                        return true;
                    }
                    if (x > (OnOWCx / (1f)) * 100 / 100 * (width / 2) + width / 2 && x < (((OnOWCx + OnOWCsz) / (1f)) * 100 / 100) * (width / 2) + width / 2 && y > (((1 - OnOWCw - OnOWCy) / (1f)) * 100 / 100) * (height / 2) && y < ((1 - OnOWCy) / (1f)) * 100 / 100 * (height / 2)) {
                        // Changing charge-only mode re-runs CheckAndTurnOn, which shows the
                        // charging toast whenever charge-only mode and the screen saver are both
                        // on.
                        UstawieniaOnlyWheCharOn = true;
                        mFirstRenderer.updateUstawieniaOWCOnOff(true);
                        sharedPref = getSharedPreferences("UstawieniaNoTak", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("UstawieniaOnlyWheCharOn", UstawieniaOnlyWheCharOn);
                        editor.commit();

                        CheckAndTurnOn();
                        return true;
                    }
                    if (x > (OffOWCx / (1f)) * 100 / 100 * (width / 2) + width / 2 && x < (((OffOWCx + OffOWCsz) / (1f)) * 100 / 100) * (width / 2) + width / 2 && y > (((1 - OffOWCw - OffOWCy) / (1f)) * 100 / 100) * (height / 2) && y < ((1 - OffOWCy) / (1f)) * 100 / 100 * (height / 2)) {
                        UstawieniaOnlyWheCharOn = false;
                        mFirstRenderer.updateUstawieniaOWCOnOff(false);
                        sharedPref = getSharedPreferences("UstawieniaNoTak", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("UstawieniaOnlyWheCharOn", UstawieniaOnlyWheCharOn);
                        editor.commit();

                        CheckAndTurnOn();
                        return true;
                    }
                    if (x > (OnOFFifSTx / (1f)) * 100 / 100 * (width / 2) + width / 2 && x < (((OnOFFifSTx + OnOFFifSTsz) / (1f)) * 100 / 100) * (width / 2) + width / 2 && y > (((1 - OnOFFifSTw - OnOFFifSTy) / (1f)) * 100 / 100) * (height / 2) && y < ((1 - OnOFFifSTy) / (1f)) * 100 / 100 * (height / 2)) {
                        // This setting only reaches the renderer and preferences; the code here
                        // starts or stops no service for it.
                        UstawieniaOFFifScreenTouched = true;
                        mFirstRenderer.updateUstawieniaOFFifScreenTouched(true);
                        sharedPref = getSharedPreferences("UstawieniaNoTak", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("UstawieniaOFFifScreenTouched", UstawieniaOFFifScreenTouched);
                        editor.commit();

                        return true;
                    }
                    if (x > (OffOFFifSTx / (1f)) * 100 / 100 * (width / 2) + width / 2 && x < (((OffOFFifSTx + OffOFFifSTsz) / (1f)) * 100 / 100) * (width / 2) + width / 2 && y > (((1 - OffOFFifSTw - OffOFFifSTy) / (1f)) * 100 / 100) * (height / 2) && y < ((1 - OffOFFifSTy) / (1f)) * 100 / 100 * (height / 2)) {
                        UstawieniaOFFifScreenTouched = false;
                        mFirstRenderer.updateUstawieniaOFFifScreenTouched(false);
                        sharedPref = getSharedPreferences("UstawieniaNoTak", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("UstawieniaOFFifScreenTouched", UstawieniaOFFifScreenTouched);
                        editor.commit();

                        return true;
                    }


                    // A tap on the settings button is swallowed here. This is what stops the tap
                    // that opened the panel from also closing it.
                    if (x > (Ux / (1f)) * 100 / 100 * (width / 2) + width / 2 && x < (((Ux + Usz) / (1f)) * 100 / 100) * (width / 2) + width / 2 && y > (((1 - Uw - Uy) / (1f)) * 100 / 100) * (height / 2) && y < ((1 - Uy) / (1f)) * 100 / 100 * (height / 2)){return true;}

                    // Any tap outside every panel button closes the panel and returns to
                    // main-button mode.
                    PrzyciskiAktywne = true;
                    PrzyciskiUstawieniaAktywne = false;
                    UstawieniaOpen = false;
                    mFirstRenderer.updateUstawieniaOpen(false);
            }

        }
        // Returns true for every event, so the activity keeps receiving the move and up events of
        // a gesture.
        return true;
    }


    /**
     * Brings the running service in line with UstawieniaScreenSaverOn and UstawieniaOnlyWheCharOn.
     * The panel calls it after the screen-saver On button and after either charge-only toggle.
     */
    private void CheckAndTurnOn(){
        if(UstawieniaScreenSaverOn) {
            if (UstawieniaOnlyWheCharOn) {
                // The plain service is stopped first, and the battery state then decides which
                // charge-only service to start.
                stopService(service);
                boolean isCharging;
                IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                Intent batteryStatus = getBaseContext().registerReceiver(null, ifilter);
                int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL;
                // Shows the computed charging state each time charge-only mode is applied.
                Toast.makeText(this, isCharging + " Tak", Toast.LENGTH_SHORT).show();
                if (isCharging) {
                    startService(serviceOWC);
                } else {
                    startService(serviceOWCwConnect);
                }
            } else {
                stopService(serviceOWC);
                stopService(serviceOWCwConnect);
                startService(service);
            }
        }else{
            stopService(service);
            stopService(serviceOWC);
            stopService(serviceOWCwConnect);
        }
    }


    private final float[] deltaRotationVector = new float[3];
    float[] deltaRotationMatrix = new float[16];

}
