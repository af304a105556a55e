// Stand-in for the ad SDK's mediation native mapper state (m: override impression recording).
package com.google.ads.mediation;

public class a_2 {
    public boolean m;
}
