package listeners;

import android.content.Context;

import app.ads2.AppOpenLoadCallback;
import app.ads2.BannerAdListener;
import app.util.AdUtils;

import r7.g_2;
import r7.m_2;

/**
 * Paid-event listener of a loaded ad. kind 12: a banner (owner BannerAdListener); kind 13: an
 * app-open ad (owner AppOpenLoadCallback).
 */
public final class ShakeConfig implements m_2 {
    public final Object owner;
    public final int kind;

    public ShakeConfig(Object owner, int kind, Object ad) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override // r7.m_2
    public final void a(g_2 adValue) {
        if (kind == 12) {
            BannerAdListener listener = (BannerAdListener) owner;
            AdUtils.logPaidImpression(listener.manager.context, adValue, listener.adUnitId, 2);
        } else {
            Context context = ((AppOpenLoadCallback) owner).manager.currentActivity;
            AdUtils.logPaidImpression(context, adValue, "", 4);
        }
    }
}
