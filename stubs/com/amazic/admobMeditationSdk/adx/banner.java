// Stand-in for the mediation SDK's Ad Manager banner custom event (holds its ad view).
package com.amazic.admobMeditationSdk.adx;

import s7.AdxBannerAdView;

public class banner {
    public AdxBannerAdView adView;
}
