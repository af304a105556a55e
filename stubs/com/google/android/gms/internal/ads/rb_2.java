// Stand-in for the ad SDK's AppOpenAd: a load answers "no fill" on the main thread.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import b8.b_2;
import r7.e_2;
import r7.k_2;
import y7.s2_2;
import z4.h_2;

public class rb_2 {
    public Remote a;
    public final Callbacks c = new Callbacks();

    public static void a(Context context, String adUnitId, e_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.g(k_2.noFill()));
    }

    /**
     * Only logs here, while the ad SDK's AppOpenAd.show displays the full-screen ad.
     */
    public void b(Activity activity) {
        Log.d("Ads", "AppOpenAd.show");
    }

    public interface Remote {
        void f3(s2_2 paidEventListener) throws RemoteException;
    }

    public static final class Callbacks {
        public h_2 a;
    }
}
