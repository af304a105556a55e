// Stand-in for the ad SDK's client logger (info and error lines of the mediation adapters, debug and
// warn lines of the overlay launcher).
package a8;

import android.util.Log;

public final class Log2 {
    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void warn(String message) {
        Log.w("Ads", message);
    }
}
