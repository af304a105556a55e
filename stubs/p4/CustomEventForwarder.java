// Stand-in for the ad SDK's custom-event banner/ad forwarder: hands events to its mediation listener.
package p4;

import com.google.android.gms.internal.ads.gw;

import d8.CustomAdListener;
import d8.CustomBannerListener;

import r7.AdErrorInfo;

public class CustomEventForwarder implements CustomAdListener, CustomBannerListener {
    public final Object adapter;
    public final Object listener;

    public CustomEventForwarder(Object adapter, Object listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    public void onAdClicked() {
        ((gw) listener).d();
    }

    public void onAdFailedToLoad(AdErrorInfo error) {
        ((gw) listener).k(error);
    }
}
