// Stand-in for the ad SDK's AdView (an AdMob banner).
package r7;

import android.content.Context;

public class BannerAdView extends h_2 {
    public BannerAdView(Context context) {
        super(context);
    }
}
