// Stand-in for the ad SDK's unified native ad mapper of a mediation adapter.
package com.google.android.gms.internal.ads;

public class wh {
}
