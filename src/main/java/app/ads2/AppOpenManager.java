/*
 * Keeps one process-wide manager that shows an app-open ad when the observed lifecycle reaches
 * ON_START. The activity lifecycle callbacks keep currentActivity pointing at the last started or
 * resumed activity. onResume checks a chain of gates, shows a LoadingDialog on that activity, and
 * then requests an ad with an AppOpenLoadCallback, which stores and shows the result. The flags
 * appResumeEnabled, skipNextResume and isShowingAd are public and are written by other classes;
 * for example, AppOpenShowCallback turns resume ads off.
 */
package app.ads2;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ads.adapters.FullScreenCallback;

import com.galvetro.clapping.find.R;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.internal.ads.rb_2;

import app.ads.LoadingDialog;

import h.v;

import java.util.ArrayList;
import java.util.Iterator;

import r7.e_2;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Created lazily by getInstance and shared by every caller in the process.
     */
    public static volatile AppOpenManager instance;
    public AppOpenLoadCallback loadCallback;
    public Activity currentActivity;
    public rb_2 appOpenAd = null;
    public boolean isAdLoading = false;
    /**
     * When false, onResume returns before doing anything. AppOpenShowCallback sets it false, and
     * SplashAdCallback can set it back to true.
     */
    public boolean appResumeEnabled = true;
    public boolean isShowingAd = false;
    /**
     * One-shot: onResume resets it to false when it is consumed, so only the next foreground start
     * is skipped.
     */
    public boolean skipNextResume = false;
    /**
     * The last dialog created by onResume. dismissDialog closes it, including when
     * AppOpenLoadCallback.g runs.
     */
    public LoadingDialog fullScreenDialog = null;
    public final FullScreenCallback fullScreenCallback = new FullScreenCallback(3, this);
    /**
     * Raw list of Class objects. onResume compares each one by name against the current activity,
     * so holding the current activity's class makes onResume return without loading.
     */
    public final ArrayList disabledActivities = new ArrayList();

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Log.d("AppOpenManager", "onPause");
    }

    public static synchronized AppOpenManager getInstance() {
        AppOpenManager appOpenManager;
        synchronized (AppOpenManager.class) {
            if (instance == null) {
                instance = new AppOpenManager();
            }
            appOpenManager = instance;
        }
        return appOpenManager;
    }

    public final void dismissDialog() {
        Dialog dialog = this.fullScreenDialog;
        if (dialog != null) {
            // Exceptions from dismiss are printed and swallowed, so callers such as onResume carry
            // on.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        // Destroying any non-ad activity clears currentActivity, even if it was not the current
        // one. Destroying AdActivity leaves it intact, so the underlying activity is still known.
        if (!activity.getClass().getName().equals(AdActivity.class.getName())) {
            this.currentActivity = null;
        }
        Log.d("AppOpenManager", "onActivityDestroyed: null");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        // Both started and resumed events update currentActivity, so it tracks the most recent
        // activity to reach either state.
        this.currentActivity = activity;
        Log.d("AppOpenManager", "onActivityResumed: " + this.currentActivity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
        Log.d("AppOpenManager", "onActivityStarted: " + this.currentActivity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }

    /**
     * Runs on ON_START despite its name. Once past the flag checks it dereferences
     * currentActivity, so an activity must have been started or resumed and not since cleared by
     * onActivityDestroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onResume() {
        if (!this.appResumeEnabled) {
            Log.d("AppOpenManager", "onResume: app resume is disabled");
            return;
        }
        if (this.skipNextResume) {
            Log.d("AppOpenManager", "onResume:ad resume disable ad by action");
            this.skipNextResume = false;
            return;
        }
        // Matching is by fully qualified class name. A match returns before any dialog is shown or
        // any ad is requested.
        Iterator it = this.disabledActivities.iterator();
        while (it.hasNext()) {
            if (((Class) it.next()).getName().equals(this.currentActivity.getClass().getName())) {
                Log.d("AppOpenManager", "onStart: activity is disabled");
                return;
            }
        }
        // While an ad is on screen, no second ad is requested.
        if (this.isShowingAd) {
            return;
        }
        Log.d("AppOpenManager", "onStart: show resume ads :" + this.currentActivity.getClass().getName());
        LoadingDialog loadingDialog = null;
        try {
            // Any previous dialog is closed before the field is replaced, so at most one dialog is
            // referenced.
            dismissDialog();
            loadingDialog = new LoadingDialog(this.currentActivity, LoadingDialog.LAYOUT_RES);
            this.fullScreenDialog = loadingDialog;
        } catch (Exception e) {
            e.printStackTrace();
            // A dialog that fails to construct is not fatal: the ad is still requested, just
            // without a loading screen.
            loadingDialog = null;
        }
        // A dialog that was created but cannot be shown cancels the resume ad
        if (loadingDialog != null) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
                return;
            }
        }
        // Kept in loadCallback. On success it shows the ad; on error it closes the dialog.
        AppOpenLoadCallback appOpenAdLoadCallback = new AppOpenLoadCallback(this);
        this.loadCallback = appOpenAdLoadCallback;
        v adRequestBuilder = new v(18);
        // The ad unit id comes from the app_open_on_resume string resource, read through the
        // current activity.
        rb_2.a(this.currentActivity, this.currentActivity.getString(R.string.app_open_on_resume), new e_2(adRequestBuilder), appOpenAdLoadCallback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Log.d("AppOpenManager", "onStop: app stop");
    }
}
