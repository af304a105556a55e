// Stand-in for the ad SDK's OnPaidEventListener.
package r7;

public interface m_2 {
    void a(g_2 adValue);
}
