/*
 * Runs no saver and waits for the charger. From onCreate to onDestroy it listens for
 * ACTION_POWER_CONNECTED; when that comes, it starts ScreenSaverServOWC and stops itself.
 */
package com.gmail.keepyheadup.brawlstarsscreensaver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * The saver only while charging, while the phone does not charge: plugging in hands back to
 * ScreenSaverServOWC.
 */
public class ScreenSaverServOWCwCon extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only a change of power is heard: if the phone is already charging when this starts,
        // nothing fires until the next plug-in.
        registerReceiver(PowerConnected, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(PowerConnected);
    }

    private BroadcastReceiver PowerConnected = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The charging saver takes over, and stopSelf then removes this receiver through
            // onDestroy.
            startService(new Intent(getBaseContext(), ScreenSaverServOWC.class));
            stopSelf();
        }
    };
}
