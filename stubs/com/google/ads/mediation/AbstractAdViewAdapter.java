// Stand-in for the ad SDK's AbstractAdViewAdapter (the AdMob mediation adapter).
package com.google.ads.mediation;

public class AbstractAdViewAdapter {
}
