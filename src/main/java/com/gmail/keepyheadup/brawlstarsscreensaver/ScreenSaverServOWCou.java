/*
 * At unlock, chooses between the charging saver and the service that waits for power by reading
 * the sticky battery broadcast.
 */
package com.gmail.keepyheadup.brawlstarsscreensaver;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * ScreenSaverOUBS for the saver only while charging: on unlock it brings back the service that
 * fits the power then.
 */
public class ScreenSaverServOWCou extends ScreenSaverOUBS {

    @Override
    protected Class<?> serwisDoWznowienia() {
        // A null receiver subscribes to nothing; the call only returns the last sticky
        // ACTION_BATTERY_CHANGED intent.
        Intent batteryStatus = getBaseContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Gives -1 when the extra is absent, which counts as not charging.
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // FULL counts as charging, so a full battery still on the charger gets ScreenSaverServOWC.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
        return isCharging ? ScreenSaverServOWC.class : ScreenSaverServOWCwCon.class;
    }
}
