/*
 * Drives the saver chain with real broadcasts. A service is built from the last started intent, a
 * broadcast is sent and the main looper is run, and then the next started activity or service is
 * checked. Settings are written straight into UstawieniaNoTak before any screen or service is
 * built. The tests cover screen-off opening the saver, unplug and plug switching the charging
 * pair, the renderer chosen from the saved flag, and a touch closing the saver and handing over at
 * unlock.
 */
package com.gmail.keepyheadup.brawlstarsscreensaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 7 to 9: the saver services and the saver screen, as the main screen and the touch start them. */
@RunWith(RobolectricTestRunner.class)
public class WygaszaczTest {

    private Application app;

    @Before
    public void setUp() {
        app = StartTest.urzadzenieZGles2();
    }

    private SharedPreferences.Editor ustawienia() {
        // Each call opens a new editor, and its changes count only after commit.
        return app.getSharedPreferences("UstawieniaNoTak", Context.MODE_PRIVATE).edit();
    }

    private void wyslij(String akcja) {
        app.sendBroadcast(new Intent(akcja));
        // Receivers registered in code run on the main looper, so idle() delivers the broadcast
        // before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the service that was started last, as the system would. */
    private Service uruchomOstatniSerwis(Class<? extends Service> oczekiwany) {
        // Takes the oldest recorded start, which must be the expected class.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(oczekiwany.getName(), intent.getComponent().getClassName());
        // create, then onStartCommand with flags 0 and start id 1, as the system would deliver
        // them.
        return Robolectric.buildService(oczekiwany, intent)
                .create().startCommand(0, 1).get();
    }

    private String ostatniaAktywnosc() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private void dotknij(ScreenSaver wygaszacz) {
        // A down event at pixel (10, 10), timed with the current uptime.
        wygaszacz.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void screenOffWithSaverServiceOpensSaverScreen() {
        Robolectric.buildActivity(GlowneActivity.class).setup();
        // The launch started the plain service; running it registers the screen-off receiver.
        uruchomOstatniSerwis(ScreenSaverServiceBS.class);

        wyslij(Intent.ACTION_SCREEN_OFF);

        Intent otwarty = shadowOf(app).getNextStartedActivity();
        // The saver is started from the service, not from the main screen.
        assertEquals(ScreenSaver.class.getName(), otwarty.getComponent().getClassName());
        // No scene chosen yet, as on a first start: the saver screen opens and closes all the same.
        Robolectric.buildActivity(ScreenSaver.class, otwarty).setup().pause().stop().destroy();
    }

    @Test
    public void chargingChainOpensSaverClosesItOnUnplugAndComesBackOnPlug() {
        // Only-while-charging on, a logo scene chosen and the battery charging, so the launch must
        // start ScreenSaverServOWC.
        ustawienia().putBoolean("UstawieniaOnlyWheCharOn", true).putBoolean("BrawlLogoSet", true).commit();
        StartTest.bateria(app, BatteryManager.BATTERY_STATUS_CHARGING);
        Robolectric.buildActivity(GlowneActivity.class).setup();
        uruchomOstatniSerwis(ScreenSaverServOWC.class);

        wyslij(Intent.ACTION_SCREEN_OFF);
        assertEquals(ScreenSaver.class.getName(), ostatniaAktywnosc());
        // The saver screen is built on its own here; the started intent is not used.
        ScreenSaver wygaszacz = Robolectric.buildActivity(ScreenSaver.class).setup().get();

        // The battery is set to discharging before the unplug, as on a device; the unplug must
        // close the open saver and start the waiting service.
        StartTest.bateria(app, BatteryManager.BATTERY_STATUS_DISCHARGING);
        wyslij(Intent.ACTION_POWER_DISCONNECTED);
        assertTrue(wygaszacz.isFinishing());
        uruchomOstatniSerwis(ScreenSaverServOWCwCon.class);

        wyslij(Intent.ACTION_POWER_CONNECTED);
        // Plugging back in must start the charging saver again; only the start is checked.
        assertEquals(ScreenSaverServOWC.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void saverScreenDrawsTheSavedSceneWithItsSettings() {
        String[] flagi = {"BrawlLogoSet", "BrawlDuchSet", "BrawlStrefaSet", "CzachaDymiSet", "PucharkiSet"};
        // Matched by index: flag i selects renderer i.
        String[] renderery = {"RendererGwiazda", "RendererDuch", "RendererStrefa", "RendererCzachaDymi", "RendererPucharki"};
        Object[] narysowane = new Object[flagi.length];
        for (int i = 0; i < flagi.length; i++) {
            // clear() first, so each round holds exactly one flag, with speed 12 and 4072
            // trophies.
            ustawienia().clear().putBoolean(flagi[i], true).putInt("predkosc", 12).putInt("LiczbaPucharkow", 4072).commit();
            ScreenSaver wygaszacz = Robolectric.buildActivity(ScreenSaver.class).setup().get();
            for (String inny : renderery) {
                // Only the renderer for the set flag exists; the others stay null.
                assertEquals(inny, inny.equals(renderery[i]), ReflectionHelpers.getField(wygaszacz, inny) != null);
            }
            narysowane[i] = ReflectionHelpers.getField(wygaszacz, renderery[i]);
            StartTest.rysuj((android.opengl.GLSurfaceView.Renderer) narysowane[i]);
        }
        // Settings reach the renderers: speed 12 for the first, 4072 trophies for the last.
        assertEquals(12, ((RendererGwiazda) narysowane[0]).Speed);
        assertEquals(4072, (int) ReflectionHelpers.getField(narysowane[4], "LiczbaPucharkow"));
    }

    @Test
    public void touchClosesSaverAndUnlockBringsSaverServiceBack() {
        ustawienia().putBoolean("BrawlLogoSet", true).commit();
        ScreenSaver wygaszacz = Robolectric.buildActivity(ScreenSaver.class).setup().get();

        dotknij(wygaszacz);

        // The touch finishes the saver, stops the plain service and starts ScreenSaverOUBS, which
        // is then run so it registers for unlock.
        assertTrue(wygaszacz.isFinishing());
        assertEquals(ScreenSaverServiceBS.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        uruchomOstatniSerwis(ScreenSaverOUBS.class);
        wyslij(Intent.ACTION_USER_PRESENT);
        // Unlock must start the plain saver again.
        assertEquals(ScreenSaverServiceBS.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void touchInChargingModeHandsOverToTheServiceThatFitsThePower() {
        ustawienia().putBoolean("BrawlLogoSet", true).putBoolean("UstawieniaOnlyWheCharOn", true).commit();
        // The controller is kept so the screen can be taken through pause, stop and destroy after
        // the touch.
        ActivityController<ScreenSaver> kontroler = Robolectric.buildActivity(ScreenSaver.class).setup();

        dotknij(kontroler.get());
        assertTrue(kontroler.get().isFinishing());
        kontroler.pause().stop().destroy();

        // In charging mode the touch starts ScreenSaverServOWCou instead.
        Service ou = uruchomOstatniSerwis(ScreenSaverServOWCou.class);
        // The battery is set after the touch and before unlock, because the choice is made at
        // unlock.
        StartTest.bateria(app, BatteryManager.BATTERY_STATUS_DISCHARGING);
        wyslij(Intent.ACTION_USER_PRESENT);
        assertEquals(ScreenSaverServOWCwCon.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The unlock service must stop itself after handing over.
        assertTrue(shadowOf(ou).isStoppedBySelf());
    }

    @Test
    public void touchWithCloseOnTouchOffKeepsSaverOpen() {
        // With close-on-touch off, a touch must neither finish the screen nor start any service.
        ustawienia().putBoolean("BrawlLogoSet", true).putBoolean("UstawieniaOFFifScreenTouched", false).commit();
        ScreenSaver wygaszacz = Robolectric.buildActivity(ScreenSaver.class).setup().get();

        dotknij(wygaszacz);

        assertFalse(wygaszacz.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
