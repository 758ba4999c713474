/*
 * Hands over to a saver service once the phone is unlocked. onCreate registers the unlock receiver
 * and onDestroy removes it. The receiver starts whatever class serwisDoWznowienia returns and then
 * stops this service. Subclasses override that method so the choice is made at unlock time, not
 * when this service starts.
 */
package com.gmail.keepyheadup.brawlstarsscreensaver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Started when a touch closes ScreenSaver, while the saver service is stopped so the phone can
 * sleep. Once the user unlocks the phone it brings the saver service back and stops itself.
 */
public class ScreenSaverOUBS extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ACTION_USER_PRESENT comes once the keyguard is gone, so the saver does not return while
        // the phone is still locked.
        registerReceiver(UserPresent, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(UserPresent);
    }

    /**
     * Serwis wygaszacza, który wraca po odblokowaniu telefonu.
     */
    protected Class<?> serwisDoWznowienia() {
        return ScreenSaverServiceBS.class;
    }

    private BroadcastReceiver UserPresent = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The target class is resolved here, at each unlock.
            startService(new Intent(getBaseContext(), serwisDoWznowienia()));
            stopSelf();
        }
    };
}
