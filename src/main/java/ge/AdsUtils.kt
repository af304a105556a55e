/*
 * Gates ad loading on the Remote Config flag show_ads and offers short static helpers for
 * visibility, colours, permission checks and null checks. getAdLoader returns the same as
 * getNativeAdLoader, and hideView does the same as gone.
 */
package ge

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import app.ads2.NativeAdLoader
import app.remoteconfig.RemoteConfigManager

/**
 * Ad loaders (null while Remote Config "show_ads" is off) and small view, colour and permission
 * helpers.
 */
object AdsUtils {
    /**
     * The flag is read on every call, so a newly activated value applies from the next call.
     */
    @JvmStatic
    fun getNativeAdLoader(context: Context): NativeAdLoader? =
        if (RemoteConfigManager.remoteConfig.getBoolean("show_ads")) NativeAdLoader.getInstance(context) else null

    @JvmStatic
    fun getAdLoader(context: Context): NativeAdLoader? = getNativeAdLoader(context)

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        // INVISIBLE keeps the view's space in the layout, unlike gone.
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun gone(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun hideView(view: View) = gone(view)

    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    fun getColorCompat(context: Context, colorRes: Int): Int = getColor(context, colorRes)

    /** True when every permission is granted. */
    @JvmStatic
    fun requestPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Throws a NullPointerException with no message for null; otherwise returns the value typed as
     * non-null.
     */
    @JvmStatic
    fun <T> checkNotNull(reference: T?): T {
        if (reference == null) throw NullPointerException()
        return reference
    }
}
