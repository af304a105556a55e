// Stand-in for the ad SDK's BaseAdView (banner): a load answers "no fill" on the main thread.
package r7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {
    public b_2 adListener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdListener(b_2 listener) {
        this.adListener = listener;
    }

    public void loadAd(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> adListener.b(k_2.noFill()));
    }

    public q_2 getResponseInfo() {
        return new q_2(null);
    }

    public void setOnPaidEventListener(m_2 listener) {
    }
}
