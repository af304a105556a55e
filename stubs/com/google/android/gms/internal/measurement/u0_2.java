// Stand-in for the Play services helpers: the adapter's main-thread log line, an object check, a string join.
package com.google.android.gms.internal.measurement;

import android.util.Log;

public final class u0_2 {
    public static void r(Object listener, String threadMessage, String message) {
        Log.d("Ads", message);
    }

    public static void t(Object value) {
        Log.d("Ads", String.valueOf(value));
    }

    public static String k(String first, String second) {
        return first + " " + second;
    }
}
