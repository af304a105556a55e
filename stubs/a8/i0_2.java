// Stand-in for the ad SDK's internal logger (remote-call failures).
package a8;

import android.util.Log;

public final class i0_2 {
    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void l(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
