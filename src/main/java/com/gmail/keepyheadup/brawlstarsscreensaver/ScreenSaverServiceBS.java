/*
 * Keeps a ScreenOff receiver registered from onCreate to onDestroy and starts the ScreenSaver
 * activity every time the screen turns off. Subclasses extend both methods and must call super to
 * keep this receiver.
 */
package com.gmail.keepyheadup.brawlstarsscreensaver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * The saver at any power: while it runs, the screen going off opens ScreenSaver.
 */
public class ScreenSaverServiceBS extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //rejestrowanie przerwania na wyłączenie ekranu
        registerReceiver(ScreenOff, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; subclasses reach it through super.onDestroy.
        unregisterReceiver(ScreenOff);
    }

    private BroadcastReceiver ScreenOff = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent wygaszacz = new Intent(getBaseContext(), ScreenSaver.class);
            // A service has no task of its own, so an activity started from it needs
            // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
            wygaszacz.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Fires on every screen-off while the service runs, so the saver opens again after
            // each one.
            startActivity(wygaszacz);
        }
    };
}
