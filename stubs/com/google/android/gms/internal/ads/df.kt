// Stand-in for the ad SDK's flag definitions: a(context) loads nothing (no server); the flags keep
// their defaults.
package com.google.android.gms.internal.ads

import android.content.Context

object df {
    class Flag(name: String, val defaultValue: Any)

    @JvmField
    val P3 = Flag("gads:open_gmsg:custom_tabs", false)

    @JvmField
    val Q3 = Flag("gads:open_gmsg:new_task", false)

    fun a(context: Context) {
    }
}
