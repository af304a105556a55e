// Stand-in for the ad SDK's interstitial ad implementation (keeps its ad unit id).
package com.google.android.gms.internal.ads;

import b8.a_2;

public class nk extends a_2 {
    public String d;
}
