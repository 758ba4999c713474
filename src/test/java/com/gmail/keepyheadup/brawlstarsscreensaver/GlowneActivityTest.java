/*
 * Robolectric tests of the main screen. Each test starts GlowneActivity on a device that reports
 * GLES 2 and reads its FirstRenderer by reflection. It taps in the renderer's own coordinates,
 * turned into pixels as the activity maps them. Results are read from renderer fields, the
 * UstawieniaNoTak preferences, and the services the shadow application records as started or
 * stopped.
 */
package com.gmail.keepyheadup.brawlstarsscreensaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.BatteryManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 2 to 6: the main screen's controls, driven through GlowneActivity's touch handling. */
@RunWith(RobolectricTestRunner.class)
public class GlowneActivityTest {

    private Application app;
    private ActivityController<GlowneActivity> kontroler;
    private GlowneActivity activity;
    /**
     * Gives the button bounds (x, y, sz, w fields) and the state the taps change.
     */
    private FirstRenderer renderer;
    private EditText pucharki;
    /**
     * Screen size in pixels, used by dotyk to turn renderer coordinates into touch points.
     */
    private float width, height;

    @Before
    public void setUp() {
        app = StartTest.urzadzenieZGles2();
        // setup() runs create, start and resume, which already starts a saver service.
        kontroler = Robolectric.buildActivity(GlowneActivity.class).setup();
        activity = kontroler.get();
        // Read by field name, so renaming mFirstRenderer breaks every test here.
        renderer = ReflectionHelpers.getField(activity, "mFirstRenderer");
        pucharki = activity.findViewById(R.id.wpisztekst);
        Point rozmiar = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(rozmiar);
        width = rozmiar.x;
        height = rozmiar.y;
        // Drops the start caused by the launch, so nastepnySerwis sees only what a tap starts.
        shadowOf(app).clearStartedServices();
    }

    /** A touch at a point of the renderer's space (-1..1, y up), mapped to pixels as the activity does. */
    private void dotyk(int akcja, float x, float y) {
        // Example on a 1000 by 2000 screen: x=0, y=0 gives pixel (500, 1000), and y=1 gives pixel
        // row 0, the top.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, akcja, (x + 1) * width / 2, (1 - y) * height / 2, 0));
    }

    /** A tap in the middle of a button at x, y of size sz by w. */
    private void stuknij(float x, float y, float sz, float w) {
        // Sends only ACTION_DOWN, with no up event, at x + sz/2 and y + w/2: the middle of a box
        // with sz along x and w along y from the corner x, y.
        dotyk(MotionEvent.ACTION_DOWN, x + sz / 2, y + w / 2);
    }

    private int scena() {
        // The scene number currently shown, from the renderer's KtoryWygaszacz field.
        return ReflectionHelpers.getField(renderer, "KtoryWygaszacz");
    }

    private SharedPreferences ustawienia() {
        // Same file name and mode the app writes, so these reads see what it saved.
        return app.getSharedPreferences("UstawieniaNoTak", Context.MODE_PRIVATE);
    }

    private String nastepnySerwis() {
        // Each call takes the oldest recorded start and removes it, or gives null when none is
        // left.
        Intent intent = shadowOf(app).getNextStartedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private void otworzUstawienia() {
        stuknij(renderer.Ux, renderer.Uy, renderer.Usz, renderer.Uw);
        // Asserts the panel opened, so a test that goes on to tap panel buttons fails here if the
        // settings button was missed.
        assertTrue((boolean) ReflectionHelpers.getField(renderer, "UstawieniaOpen"));
    }

    @Test
    public void arrowsStepTheSceneWithinOneToFiveAndShowTrophyFieldOnFiveOnly() {
        // Five taps right from scene 1 give 2, 3, 4, 5, then 5 again because the scene stops at 5;
        // the trophy field shows on scene 5 only.
        for (int oczekiwana : new int[] {2, 3, 4, 5, 5}) {
            // Taken before each tap; the step to scene 3 must raise the renderer's time stamp.
            long przed = renderer.zerowanieczasu;
            stuknij(renderer.TRx, renderer.TRy, renderer.TRsz, renderer.TRw);
            assertEquals(oczekiwana, scena());
            assertEquals(oczekiwana == 5 ? View.VISIBLE : View.INVISIBLE, pucharki.getVisibility());
            if (oczekiwana == 3) {
                assertTrue(renderer.zerowanieczasu > przed);
            }
        }
        // Back down to 1, again held at the bound; the field stays hidden on every scene below 5.
        for (int oczekiwana : new int[] {4, 3, 2, 1, 1}) {
            stuknij(renderer.TLx, renderer.TLy, renderer.TLsz, renderer.TLw);
            assertEquals(oczekiwana, scena());
            assertEquals(View.INVISIBLE, pucharki.getVisibility());
        }
    }

    @Test
    public void sliderDragSetsSpeedAndDigitsThatSettingsAndSelectSave() {
        // Vertical middle of the slider track, so the drag stays on it.
        float srodekY = renderer.SLFully + renderer.SLFullw / 2;
        // Down 0.1 into the track, then moved to 0.6: a drag of 0.5 renderer units.
        dotyk(MotionEvent.ACTION_DOWN, renderer.SLFullx + 0.1f, srodekY);
        dotyk(MotionEvent.ACTION_MOVE, renderer.SLFullx + 0.6f, srodekY);

        // Offset 0.5 must give speed 17, shown as tens digit 1 and units digit 7.
        assertEquals(0.5f, renderer.getSliderPrzesuniecie(), 0.01f);
        assertEquals(17, renderer.Speed);
        assertEquals(7, (int) ReflectionHelpers.getField(renderer, "LicznikJednosc"));
        assertEquals(1, (int) ReflectionHelpers.getField(renderer, "LicznikDziesiatka"));

        // Opening the panel is what writes the speed to the preferences here.
        otworzUstawienia();
        assertEquals(17, ustawienia().getInt("predkosc", 0));

        // A zero-size tap at (-1, 0.9) before the second drag, which moves a further 0.25, from
        // 0.6 to 0.85.
        stuknij(-1f, 0.9f, 0f, 0f);
        dotyk(MotionEvent.ACTION_DOWN, renderer.SLFullx + 0.6f, srodekY);
        dotyk(MotionEvent.ACTION_MOVE, renderer.SLFullx + 0.85f, srodekY);
        assertEquals(26, renderer.Speed);
        // Select also saves the speed, so 26 reaches the preferences without reopening the panel.
        stuknij(renderer.Sx, renderer.Sy, renderer.Ssz, renderer.Sw);
        assertEquals(26, ustawienia().getInt("predkosc", 0));
    }

    @Test
    public void selectStoresTheShownSceneThatTheSaverScreenThenDraws() {
        // One step right to scene 2, then Select.
        stuknij(renderer.TRx, renderer.TRy, renderer.TRsz, renderer.TRw);
        stuknij(renderer.Sx, renderer.Sy, renderer.Ssz, renderer.Sw);

        // Select stores the scene number and one flag per scene, with only the shown scene's flag
        // true.
        assertEquals(2, ustawienia().getInt("KtoryWygaszacz", 0));
        String[] flagi = {"BrawlLogoSet", "BrawlDuchSet", "BrawlStrefaSet", "CzachaDymiSet", "PucharkiSet"};
        for (String flaga : flagi) {
            // The flag name is the assert message, so a failure names the wrong flag.
            assertEquals(flaga, flaga.equals("BrawlDuchSet"), ustawienia().getBoolean(flaga, false));
        }
        assertTrue((boolean) ReflectionHelpers.getField(renderer, "BrawlDuchSet"));
        // A saver screen built afterwards must create RendererDuch from the stored BrawlDuchSet
        // flag.
        ScreenSaver wygaszacz = Robolectric.buildActivity(ScreenSaver.class).setup().get();
        assertNotNull(ReflectionHelpers.getField(wygaszacz, "RendererDuch"));
    }

    @Test
    public void typedTrophyCountReachesRendererAndIsSavedOnPause() {
        // Setting the text alone reaches the renderer; there is no separate confirm step.
        pucharki.setText("1234");
        assertEquals(1234, (int) ReflectionHelpers.getField(renderer, "LiczbaPucharkow"));
        // 1234 gives a hundreds digit of 2.
        assertEquals(2, (int) ReflectionHelpers.getField(renderer, "PuchLicznikSetek"));

        pucharki.setText("");
        // Empty text leaves the last count, 1234, in place rather than zero.
        assertEquals(1234, (int) ReflectionHelpers.getField(renderer, "LiczbaPucharkow"));

        // Pausing both saves the count and finishes the activity.
        kontroler.pause();
        assertEquals(1234, ustawienia().getInt("LiczbaPucharkow", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saverOffStopsAllServicesAndOnStartsTheChosenOne() {
        otworzUstawienia();
        // Off clears the option in the preferences and in the renderer.
        stuknij(renderer.OffSSx, renderer.OffSSy, renderer.OffSSsz, renderer.OffSSw);
        assertFalse(ustawienia().getBoolean("UstawieniaScreenSaverOn", true));
        assertFalse((boolean) ReflectionHelpers.getField(renderer, "UstawieniaScreenSaverOn"));
        // Three stops must be recorded; which services they were is not checked.
        for (int i = 0; i < 3; i++) {
            assertNotNull(shadowOf(app).getNextStoppedService());
        }
        // Off starts nothing.
        assertEquals(null, nastepnySerwis());

        stuknij(renderer.OnSSx, renderer.OnSSy, renderer.OnSSsz, renderer.OnSSw);
        assertTrue(ustawienia().getBoolean("UstawieniaScreenSaverOn", false));
        // With only-while-charging not set, On starts the plain saver service.
        assertEquals(ScreenSaverServiceBS.class.getName(), nastepnySerwis());
    }

    @Test
    public void onlyWhileChargingPicksTheServiceByBatteryAndShowsTheChargingToast() {
        otworzUstawienia();
        // The sticky battery broadcast is set before the tap, because the service is chosen at tap
        // time.
        StartTest.bateria(app, BatteryManager.BATTERY_STATUS_CHARGING);
        stuknij(renderer.OnOWCx, renderer.OnOWCy, renderer.OnOWCsz, renderer.OnOWCw);
        assertTrue(ustawienia().getBoolean("UstawieniaOnlyWheCharOn", false));
        assertEquals(ScreenSaverServOWC.class.getName(), nastepnySerwis());
        // The toast the app shows when it sees the phone charging.
        assertEquals("true Tak", ShadowToast.getTextOfLatestToast());

        StartTest.bateria(app, BatteryManager.BATTERY_STATUS_DISCHARGING);
        stuknij(renderer.OnOWCx, renderer.OnOWCy, renderer.OnOWCsz, renderer.OnOWCw);
        // The same button while discharging picks the service that waits for power.
        assertEquals(ScreenSaverServOWCwCon.class.getName(), nastepnySerwis());

        stuknij(renderer.OffOWCx, renderer.OffOWCy, renderer.OffOWCsz, renderer.OffOWCw);
        assertFalse(ustawienia().getBoolean("UstawieniaOnlyWheCharOn", true));
        // Turning only-while-charging off goes back to the plain saver service.
        assertEquals(ScreenSaverServiceBS.class.getName(), nastepnySerwis());
    }

    @Test
    public void closeOnTouchIsSavedAndATapOutsideClosesThePanel() {
        otworzUstawienia();
        // Off and then On, each checked in the preferences, with the final On checked in the
        // renderer too.
        stuknij(renderer.OffOFFifSTx, renderer.OffOFFifSTy, renderer.OffOFFifSTsz, renderer.OffOFFifSTw);
        assertFalse(ustawienia().getBoolean("UstawieniaOFFifScreenTouched", true));
        stuknij(renderer.OnOFFifSTx, renderer.OnOFFifSTy, renderer.OnOFFifSTsz, renderer.OnOFFifSTw);
        assertTrue(ustawienia().getBoolean("UstawieniaOFFifScreenTouched", false));
        assertTrue((boolean) ReflectionHelpers.getField(renderer, "UstawieniaOFFifScreenTouched"));

        stuknij(renderer.TRx, renderer.TRy, renderer.TRsz, renderer.TRw);
        // While the panel is open, the right arrow only closes it and the scene stays 1; the next
        // tap then moves to 2.
        assertEquals(1, scena());
        assertFalse((boolean) ReflectionHelpers.getField(renderer, "UstawieniaOpen"));
        stuknij(renderer.TRx, renderer.TRy, renderer.TRsz, renderer.TRw);
        assertEquals(2, scena());
    }
}
