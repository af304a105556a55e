// Stand-in for the mediation SDK's AdMob interstitial custom event (holds the loaded ad).
package com.amazic.admobMeditationSdk.admob;

import b8.LoadedInterstitial;

public class inter {
    public LoadedInterstitial loadedAd;
}
