/*
 * Shows the splash screen and then either hands off to ad runnables or moves straight to the next
 * screen. If a native ad loader exists, initPagerAndTabs posts one of two runnables to run 3
 * seconds later, depending on whether an ad is already loaded. Without a loader, it waits 1 second
 * in the view model's coroutine and calls openNextScreen. openNextScreen uses the PASS_TUTORIAL
 * preference to choose HomeActivity or LanguageActivity, then finishes the splash. The lifecycle
 * overrides repost the display runnable on resume and dismiss the loader's dialog on stop and
 * destroy.
 */
package com.galvetro.clapping.find.view.splash

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.resource.customView.BaseTextview
import com.galvetro.clapping.find.view.main.HomeActivity
import com.galvetro.clapping.find.view.settings.LanguageActivity
import e9.LoadOnlyRunnable
import app.settings.ui.AppPreferences
import ge.AdsUtils
import actions.ViewBindingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.reflect.KClass
import l.LoadAdRunnable
import l0.AdDisplayRunnable
import pc.AdManager
import r6.AdHelper
import app.ads2.NativeAdLoader
import g6.ActivitySplashBinding
import app.settings.ui.SettingsViewModel

@SuppressLint("CustomSplashScreen")
class SplashActivity : ViewBindingActivity<ViewBinding>(3) {
    /**
     * Null until initPagerAndTabs sets it; each runnable posted here and in onResume receives the
     * value it holds at posting time.
     */
    var adHelper: AdHelper? = null

    override fun initPagerAndTabs() {
        adHelper = AdHelper(this)
        val nativeAdLoader: NativeAdLoader? = AdsUtils.getNativeAdLoader(this)
        if (nativeAdLoader != null) {
            val adID = getString (R.string.inter_splash)
            if (nativeAdLoader.isAdLoaded()) {
                // Make sure the ad manager singleton exists before the ad is shown
                if (AdManager.instance == null) {
                    AdManager.instance = AdManager()
                }
                // The loaded native ad reference is cleared before the delayed runnable runs.
                nativeAdLoader.nativeAd = null
                // The no-argument Handler binds to the current thread's looper.
                Handler().postDelayed(
                    LoadAdRunnable(nativeAdLoader, this@SplashActivity, adID, adHelper, 16),
                    3000
                )
            } else {
                Handler().postDelayed(LoadOnlyRunnable(nativeAdLoader, adHelper, 18), 3000)
            }
        } else {
            // No loader means no ad path, so the screen advances after a fixed 1000 ms.
            val completion: () -> Unit = { openNextScreen() }
            // Throws ClassCastException if viewModel is not a SettingsViewModel.
            val settingsViewModel = viewModel as SettingsViewModel
            val action: suspend CoroutineScope.() -> Unit = {
                delay(1000L)
                completion()
            }
            settingsViewModel.launch(block = action)
        }
    }

    fun openNextScreen() {
        val intent: Intent?
        val preferences = AppPreferences.preferences

        // Typed preference read; only the Boolean branch applies to this key
        val fallback: Any = false
        val type: KClass<*> = Boolean::class
        val passTutorial: Boolean = when (type) {
            // A missing key reads as false, so on a first launch the user goes to
            // LanguageActivity.
            Boolean::class -> preferences.getBoolean("PASS_TUTORIAL", false)
            Float::class -> preferences.getFloat("PASS_TUTORIAL", fallback as Float) as Boolean
            Int::class -> preferences.getInt("PASS_TUTORIAL", fallback as Int) as Boolean
            Long::class -> preferences.getLong("PASS_TUTORIAL", fallback as Long) as Boolean
            String::class -> preferences.getString("PASS_TUTORIAL", fallback as String) as Boolean
            else -> if (fallback is Set<*>) {
                @Suppress("UNCHECKED_CAST")
                preferences.getStringSet("PASS_TUTORIAL", fallback as Set<String>) as Boolean
            } else {
                fallback as Boolean
            }
        }

        // When true, NEW_TASK with CLEAR_TASK makes HomeActivity the root of a fresh task. When
        // false, LanguageActivity is pushed without flags.
        if (passTutorial) {
            intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        } else {
            intent = Intent(this, LanguageActivity::class.java)
        }
        startActivity(intent)
        // Removes the splash from the back stack, so Back does not return to it.
        finish()

    }

    override fun onDestroy() {
        super.onDestroy()
        val nativeAdLoader: NativeAdLoader? = AdsUtils.getNativeAdLoader(this)
        if (nativeAdLoader != null) {
            val dialog: Dialog? = nativeAdLoader.dialog
            // Dismisses the loader's dialog only if it is still showing, so it is not left
            // attached to a window that is going away.
            if (dialog != null && dialog.isShowing) nativeAdLoader.dialog
                ?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        val nativeAdLoader: NativeAdLoader? = AdsUtils.getNativeAdLoader(this)
        if (nativeAdLoader != null) {
            if (nativeAdLoader.isAdLoaded()) {
                // Runs on every resume while an ad is loaded, so coming back to this screen
                // schedules another display after 1000 ms.
                Handler(mainLooper).postDelayed(
                    AdDisplayRunnable(nativeAdLoader, this, adHelper, 26),
                    1000
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val nativeAdLoader: NativeAdLoader? = AdsUtils.getNativeAdLoader(this)
        if (nativeAdLoader != null) {
            val dialog: Dialog? = nativeAdLoader.dialog
            // Closes the dialog as soon as the splash is no longer visible, without waiting for
            // onDestroy.
            if (dialog != null && dialog.isShowing) nativeAdLoader.dialog
                ?.dismiss()
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val view: View = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // missingId always names the view currently being checked. If imgIcon is absent, the
        // exception message ends with imgIcon's resource name.
        var missingId = R.id.imgBackground
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.imgBackground) != null) {
            missingId = R.id.imgIcon
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.imgIcon) != null) {
                missingId = R.id.progressBar2
                if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar2) != null) {
                    missingId = R.id.txtAds
                    if (ViewBindings.findChildViewById<BaseTextview>(view, R.id.txtAds) != null) {
                        // The layout root must be a ConstraintLayout; otherwise this cast throws.
                        return ActivitySplashBinding(view as ConstraintLayout)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    companion object {
        const val defaultValue= 0
    }
}
