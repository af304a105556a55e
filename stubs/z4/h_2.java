// Stand-in for the ad SDK's FullScreenContentCallback (clicked, dismissed, failed to show, shown).
package z4;

import l8.n_2;

public abstract class h_2 {
    public void r() {
    }

    public void s() {
    }

    public void t(n_2 adError) {
    }

    public void v() {
    }
}
