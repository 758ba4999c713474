/*
 * Adds an unplug receiver to the screen-off receiver the superclass registers, so both live from
 * onCreate to onDestroy. On unplug it broadcasts the app's own "PowerDisconnected" action, starts
 * the service that waits for power, and stops itself.
 */
package com.gmail.keepyheadup.brawlstarsscreensaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The saver only while charging, while the phone charges: the screen going off opens ScreenSaver
 * as in ScreenSaverServiceBS. Unplugging closes an open saver through "PowerDisconnected" and
 * hands over to ScreenSaverServOWCwCon, which waits for the power.
 */
public class ScreenSaverServOWC extends ScreenSaverServiceBS {

    @Override
    public void onCreate() {
        // super comes first, so the screen-off receiver is registered as well.
        super.onCreate();
        registerReceiver(PowerDisconnected, new IntentFilter(Intent.ACTION_POWER_DISCONNECTED));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(PowerDisconnected);
    }

    private BroadcastReceiver PowerDisconnected = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A plain action string: only receivers registered for exactly "PowerDisconnected" get
            // it.
            sendBroadcast(new Intent("PowerDisconnected"));
            startService(new Intent(getBaseContext(), ScreenSaverServOWCwCon.class));
            // stopSelf leads to onDestroy here and in the superclass, which remove both receivers.
            stopSelf();
        }
    };
}
