package com.bumptech.glide

import android.app.Activity
import android.content.res.ColorStateList
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.galvetro.clapping.find.R

object UiUtils {
    /** Hides the status and navigation bars; a swipe shows them for a moment. */
    @JvmStatic
    fun hideSystemBars(activity: Activity) {
        val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /** Tints a permission switch by its state: primary colour when on, the tab default when off. */
    @JvmStatic
    fun tintSwitch(switch: SwitchCompat, activity: Activity) {
        val color = activity.getColor(if (switch.isChecked) R.color.primaryColor else R.color.color_default_tab1)
        switch.trackTintList = ColorStateList.valueOf(color)
    }
}
