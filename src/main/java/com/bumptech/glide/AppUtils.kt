package com.bumptech.glide

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.data.SoundItem
import java.text.DecimalFormat
import symbols.Symbol

object AppUtils {
    // Marks a state that holds no segment (a closed list).
    @JvmField
    val CLOSED: Any = Symbol("CLOSED")

    // The sound's URI string: a raw resource's android.resource URI, or a custom file's path.
    fun soundUri(item: SoundItem, context: android.content.Context): String =
        if (item.rawId != null) "android.resource://" + context.packageName + "/" + item.rawId
        else item.customSound?.path ?: ""

    // The custom entry is the one without a built-in sound.
    fun isCustomSound(item: SoundItem): Boolean = item.rawId == null

    // A number with at most two decimals, e.g. 4.77.
    fun formatDecimal(value: Double): String = DecimalFormat("#.##").format(value)

    // Opens the app's system settings page, where a permission can be withdrawn.
    fun openAppSettings(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
