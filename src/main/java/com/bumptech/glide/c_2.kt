package com.bumptech.glide

import android.content.Context
import android.os.Bundle
import android.view.View
import java.util.Date

object c_2 {
    fun k0(view: View, listener: (View) -> Unit) {
        view.setOnClickListener { listener(it) }
    }

    // Seconds from baseDate read from the bundle (Long or String); 0 means no expiry.
    fun t(bundle: Bundle, key: String, baseDate: Date): Date? {
        val seconds = when (val value = bundle.get(key)) {
            is Long -> value
            is String -> value.toLongOrNull() ?: return null
            else -> return null
        }
        return if (seconds == 0L) Date(Long.MAX_VALUE) else Date(baseDate.time + seconds * 1000L)
    }

    fun T(s: String?): Boolean = s.isNullOrEmpty()

    fun x(context: Context): String = context.packageName
}
