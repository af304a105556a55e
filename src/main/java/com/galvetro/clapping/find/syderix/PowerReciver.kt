package com.galvetro.clapping.find.syderix

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager

/**
 * Registered for ACTION_BATTERY_CHANGED while the unplug alarm is on: with no power source left,
 * the alarm service starts.
 */
class PowerReciver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) == 0) {
            context.startService(Intent(context, SolvaRenService::class.java))
        }
    }
}
