/*
 * Keeps currentActivity up to date through activity lifecycle callbacks, and on an ON_RESUME event
 * decides whether to show a loading dialog and start an ad request through rb_2.a.
 * onActivityStarted sets isStarted and onStartApp clears it, so each start allows at most one
 * attempt. appContext and resumeAdId are lateinit and must be assigned before onStartApp gets past
 * its activity check. isLoadingAd and isAdShown are shared with AdLoadCallback, which clears the
 * loading flag once the request ends.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ads.adapters.FullScreenCallback
import r7.e_2 as AdLoadRequest
import h.v as RequestBuilder
import com.galvetro.clapping.find.view.permission.PermissionActivity
import com.galvetro.clapping.find.view.splash.SplashActivity
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.internal.ads.rb_2
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

private const val TAG = "AppOpenManager2"

object AppOpenAdManager :
    Application.ActivityLifecycleCallbacks,
    LifecycleObserver {
    /**
     * Matched by class name against the current activity; any match skips both the dialog and the
     * request.
     */
    val excludedActivities: ArrayList<Class<*>> = ArrayList()
    lateinit var appContext: Context

    var loadingDialog: LoadingDialog? = null

    lateinit var resumeAdId: String
    var currentActivity: Activity? = null
    var isLoadingAd = false
    var isAdShown = false
    /**
     * Cleared by onStartApp, so an ON_RESUME that does not follow a fresh onActivityStarted does
     * nothing.
     */
    val isStarted = AtomicBoolean(false)

    /**
     * One instance shared by every AdLoadCallback, which attaches it to each loaded ad and calls
     * onLoadFailed on it when a load fails.
     */
    val fullScreenCallback: FullScreenCallback =
        FullScreenCallback(
            2,
            this
        )

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        isStarted.set(true)
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    /**
     * Clears the reference whichever activity was destroyed, so onStartApp returns early until
     * another activity starts.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onStartApp() {
        Log.d(TAG, "onStartApp.ON_START")
        if (!isStarted.get()) {
            return
        }
        isStarted.set(false)
        if (currentActivity == null) {
            return
        }
        // Only cellular, Wi-Fi, Bluetooth and Ethernet transports count; with no active network or
        // none of these transports, nothing is shown or requested.
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
        val hasNetwork =
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            ) || capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_BLUETOOTH
            ) || capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_ETHERNET
            ))

        if (!hasNetwork) {
            return
        }

        val alwaysExcluded = setOf(
            AdActivity::class.java.name,
            SplashActivity::class.java.name,
            PermissionActivity::class.java.name
        )
        if (alwaysExcluded.contains(currentActivity!!.javaClass.name)) {
            return
        }
        // Checked after the fixed exclusions, so entries added at runtime extend that set rather
        // than replace it.
        for (cls in excludedActivities) {
            if (cls.name == currentActivity!!.javaClass.name) {
                return
            }
        }
        Log.d(TAG, "onStartApp: show loading and load ads")
        // Dismissing a dialog whose activity window is already gone can throw, so failures are
        // only printed and a new dialog is still created.
        if (loadingDialog != null) {
            try {
                loadingDialog!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The dialog is shown before the isLoadingAd and isAdShown check, so it appears even when
        // that check stops a new request.
        loadingDialog = LoadingDialog(currentActivity!!, LoadingDialog.LAYOUT_STARTUP)
        loadingDialog!!.show()

        // Captured here so the callback keeps this activity even if currentActivity changes before
        // the load finishes.
        val activity = currentActivity!!
        if (isLoadingAd || isAdShown) {
            return
        }
        // Set before the request; AdLoadCallback clears it on success and on failure.
        isLoadingAd = true
        val builder = RequestBuilder(18)
        val request =
            AdLoadRequest(builder)
        rb_2.a(appContext, resumeAdId, request, AdLoadCallback(this, activity))
    }


}
