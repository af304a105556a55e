// Stand-in for the mediation SDK's AdMob banner custom event (holds its ad view).
package com.amazic.admobMeditationSdk.admob;

import r7.BannerAdView;

public class banner {
    public BannerAdView adView;
}
