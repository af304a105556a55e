/*
 * Acts as both the native-ad receiver and the paid-value listener for one ad unit. s hands the ad
 * to the NativeAdCallback, then registers a new handler with the same three fields through the
 * ad's remote interface; a failure there is only logged. a logs the value in micros and records it
 * with AdUtils.logPaidImpression.
 */
package app.ads2;

import a8.i0_2;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.sn;

import f8.b_2;

import adcallbacks.NativeAdCallback;

import r7.g_2;
import r7.m_2;

import app.util.AdUtils;

import y7.s2_2;

public final class PaidEventHandler implements b_2, m_2 {
    public final Context context;
    public final String adUnitId;
    public final NativeAdCallback listener;

    @Override
    public final void s(sn nativeAd) {
        listener.onNativeAdLoaded(nativeAd);
        PaidEventHandler handler = new PaidEventHandler(this.context, this.adUnitId, listener);
        try {
            nativeAd.a.T3(new s2_2(handler));
        } catch (RemoteException e) {
            i0_2.h("Failed to setOnPaidEventListener", e);
        }
    }

    @Override
    public final void a(g_2 adValue) {
        Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.valueMicros);
        AdUtils.logPaidImpression(this.context, adValue, this.adUnitId, 3);
        this.listener.getClass();
    }

    public PaidEventHandler(Context context, String adUnitId, NativeAdCallback listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /**
     * Sets the same three fields as the other constructor; only the parameter order differs.
     */
    public PaidEventHandler(NativeAdCallback listener, Context context, String adUnitId) {
        this.listener = listener;
        this.context = context;
        this.adUnitId = adUnitId;
    }
}
