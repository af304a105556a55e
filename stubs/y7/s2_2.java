// Stand-in for the ad SDK's binder wrapper around an OnPaidEventListener.
package y7;

import r7.m_2;

public class s2_2 {
    public s2_2(m_2 listener) {
    }
}
