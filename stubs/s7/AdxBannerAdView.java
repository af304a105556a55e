// Stand-in for the ad SDK's AdManagerAdView (an Ad Manager banner).
package s7;

import android.content.Context;

import r7.h_2;

public class AdxBannerAdView extends h_2 {
    public AdxBannerAdView(Context context) {
        super(context);
    }
}
