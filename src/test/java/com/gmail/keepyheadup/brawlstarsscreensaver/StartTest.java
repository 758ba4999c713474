/*
 * Checks the launch from start to finish. A saved scene 5 and a trophy count are written first.
 * The launcher intent must name GlowneActivity, which must show the trophy field and start the
 * plain saver service. Its renderer must then draw every scene and the settings panel without
 * failing. The static helpers for the GLES 2 device, the battery broadcast and a first draw are
 * shared with the other test classes.
 */
package com.gmail.keepyheadup.brawlstarsscreensaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.BatteryManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Job 1: the app starts from its launcher entry and draws every scene. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The device supports OpenGL ES 2.0, as the manifest requires. */
    static Application urzadzenieZGles2() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo info = new ConfigurationInfo();
        // 0x20000 is GLES 2.0: the major version sits in the high 16 bits and the minor in the low
        // 16.
        info.reqGlEsVersion = 0x20000;
        // Set on the ActivityManager shadow, where the device configuration is read.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        return app;
    }

    /** The battery broadcast a device always holds. */
    static void bateria(Application app, int status) {
        // Sticky, so a later registerReceiver with a null receiver returns it; each call replaces
        // the previous status.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status));
    }

    /** Draws as the GL thread would, once the surface is there. */
    static void rysuj(android.opengl.GLSurfaceView.Renderer renderer) {
        // Surface created, then sized 320 by 470, then one frame, the order the GL thread keeps;
        // no GL objects are passed.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 320, 470);
        renderer.onDrawFrame(null);
    }

    @Test
    public void launcherStartsMainScreenWithSavedSceneAndDrawsEveryScene() {
        Application app = urzadzenieZGles2();
        // commit writes synchronously, so the values are in place before the activity reads them.
        app.getSharedPreferences("UstawieniaNoTak", Context.MODE_PRIVATE).edit()
                .putInt("KtoryWygaszacz", 5).putInt("LiczbaPucharkow", 6045).commit();

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        Class<? extends Activity> klasa = GlowneActivity.class;
        assertEquals(klasa.getName(), launcher.getComponent().getClassName());
        GlowneActivity activity = Robolectric.buildActivity(GlowneActivity.class, launcher).setup().get();

        // Scene 5 was saved, so the trophy field is visible from the start.
        assertEquals(View.VISIBLE, ((EditText) activity.findViewById(R.id.wpisztekst)).getVisibility());
        // The plain service, since no only-while-charging option was saved.
        assertEquals(ScreenSaverServiceBS.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        FirstRenderer renderer = ReflectionHelpers.getField(activity, "mFirstRenderer");
        rysuj(renderer);
        // Every scene is switched to and drawn; the GLES20 shadow fails the draw if an enabled
        // vertex array is too short.
        for (int scena = 1; scena <= 5; scena++) {
            renderer.updateKtoryWygaszacz(scena);
            renderer.onDrawFrame(null);
        }
        // The settings panel is drawn last, over the final scene.
        renderer.updateUstawieniaOpen(true);
        renderer.onDrawFrame(null);
    }
}
