/*
 * Keeps a banner's shimmer placeholder and container in step with the ad view's events. Both b and
 * d stop and hide the shimmer. b also hides the container, while d reveals it, logs the serving
 * adapter class and attaches a paid-event listener. y logs a click for the stored ad unit id
 * through AdUtils, using the loader's context.
 */
package app.ads2;

import a8.i0_2;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import listeners.ShakeConfig;

import r7.b_2;
import r7.h_2;
import r7.k_2;
import r7.q_2;

import app.util.AdUtils;

import y7.u1_2;

public final class BannerAdListener extends b_2 {
    public final NativeAdLoader manager;
    public final ShimmerFrameLayout shimmerLayout;
    public final FrameLayout adContainer;
    public final h_2 adView;
    public final String adUnitId;

    @Override // r7.b_2
    public final void y() {
        manager.getClass();
        AdUtils.logAdClick(manager.context, this.adUnitId);
    }

    @Override // r7.b_2
    public final void c() {
    }

    @Override // r7.b_2
    public final void b(k_2 error) {
        this.shimmerLayout.stopShimmer();
        // GONE, so a failed banner takes no layout space at all.
        this.adContainer.setVisibility(View.GONE);
        this.shimmerLayout.setVisibility(View.GONE);
    }

    @Override // r7.b_2
    public final void d() {
        StringBuilder builder = new StringBuilder("Banner adapter class name: ");
        q_2 responseInfo = this.adView.getResponseInfo();
        // Reads the mediation adapter class name from the remote response info
        String adapterClassName;
        try {
            u1_2 info = responseInfo.a;
            // A missing info object and a RemoteException both leave the name null, so the log
            // ends in "null" and the rest of d still runs.
            if (info != null) {
                adapterClassName = info.h();
            } else {
                adapterClassName = null;
            }
        } catch (RemoteException e) {
            i0_2.h("Could not forward getMediationAdapterClassName to ResponseInfo.", e);
            adapterClassName = null;
        }
        Log.d("Admob", builder.append(adapterClassName).toString());
        this.shimmerLayout.stopShimmer();
        this.shimmerLayout.setVisibility(View.GONE);
        // The container becomes visible only after a successful load.
        this.adContainer.setVisibility(View.VISIBLE);
        // The listener is attached only here in d, so it is never set on a banner that went
        // through b.
        this.adView.setOnPaidEventListener(new ShakeConfig(this, 12, this.adView));
    }

    public BannerAdListener(NativeAdLoader manager, ShimmerFrameLayout shimmerLayout, FrameLayout adContainer, h_2 adView, String adUnitId) {
        this.manager = manager;
        this.shimmerLayout = shimmerLayout;
        this.adContainer = adContainer;
        this.adView = adView;
        this.adUnitId = adUnitId;
    }
}
