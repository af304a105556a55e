// Stand-in for the ad SDK's bidding adapter callback (turns a load error into a failure report).
package com.google.android.gms.internal.ads;

import android.util.Log;

import r7.AdErrorInfo;

public class ld0 {
    public static Object a4(AdErrorInfo error) {
        return error;
    }

    public void b4(Object error, String message) {
        Log.d("Ads", "Bidding adapter failed: " + message);
    }
}
