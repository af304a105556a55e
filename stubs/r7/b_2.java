// Stand-in for the ad SDK's AdListener of a banner (clicked, closed, failed to load, loaded).
package r7;

public abstract class b_2 {
    public void y() {
    }

    public void c() {
    }

    public void b(k_2 loadAdError) {
    }

    public void d() {
    }
}
