// Stand-in for the ad SDK's NativeAd.OnNativeAdLoadedListener.
package f8;

import com.google.android.gms.internal.ads.sn;

public interface b_2 {
    void s(sn nativeAd);
}
