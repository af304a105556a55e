/*
 * Small helpers for views, bundles and the context.
 */
package com.bumptech.glide

import android.content.Context
import android.os.Bundle
import android.view.View
import java.util.Date

object CommonUtils {
    fun setOnClick(view: View, listener: (View) -> Unit) {
        view.setOnClickListener { listener(it) }
    }

    // Seconds from baseDate read from the bundle (Long or String); 0 means no expiry.
    fun dateFromBundle(bundle: Bundle, key: String, baseDate: Date): Date? {
        // Other value types and unparsable strings both give null; for example, "3600" parses but
        // "1h" does not.
        val seconds = when (val value = bundle.get(key)) {
            is Long -> value
            is String -> value.toLongOrNull() ?: return null
            else -> return null
        }
        // For example, 3600 seconds from base time t gives t plus 3,600,000 ms, while 0 gives the
        // latest date a Date can hold.
        return if (seconds == 0L) Date(Long.MAX_VALUE) else Date(baseDate.time + seconds * 1000L)
    }

    fun isNullOrEmpty(s: String?): Boolean = s.isNullOrEmpty()

    fun applicationId(context: Context): String = context.packageName
}
