/*
 * Forwards the notification's action code to SydeRixService, using the same extra key on both
 * intents.
 */
package com.galvetro.clapping.find.syderix

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the ongoing notification's action and hands it on to SydeRixService.
 */
class SydeRixReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra is passed on as 0, so the service's intent always carries the key.
        context.startService(
            Intent(context, SydeRixService::class.java).putExtra(
                "com.galvetro.clapping.findCLAP_COUNTER_ACTION",
                intent.getIntExtra("com.galvetro.clapping.findCLAP_COUNTER_ACTION", 0)
            )
        )
    }
}
