// Stand-in for the ad SDK's InterstitialAd: a load answers "no fill" on the main thread.
package b8;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import r7.e_2;
import r7.k_2;
import z4.h_2;

public class a_2 {
    public static void a(Context context, String adUnitId, e_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.g(k_2.noFill()));
    }

    public void c(h_2 callback) {
    }

    public void b(Activity activity) {
        Log.d("Ads", "InterstitialAd.show");
    }
}
