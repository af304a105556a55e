// Stand-in for the ad SDK's AdLoader (native ads): a load answers "no fill" on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import f8.b_2;
import r7.e_2;
import r7.k_2;

public class AdLoader {
    public final r7.b_2 adListener;

    public AdLoader(Context context, String adUnitId, b_2 nativeAdListener, r7.b_2 adListener) {
        this.adListener = adListener;
    }

    public void loadAd(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> adListener.b(k_2.noFill()));
    }
}
