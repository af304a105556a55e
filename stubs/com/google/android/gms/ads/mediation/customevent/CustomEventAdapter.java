// Stand-in for the ad SDK's CustomEventAdapter (keeps the banner view it serves).
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public class CustomEventAdapter {
    public View a;
}
