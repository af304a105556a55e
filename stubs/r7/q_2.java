// Stand-in for the ad SDK's ResponseInfo (wraps the remote response info).
package r7;

import y7.u1_2;

public class q_2 {
    public final u1_2 a;

    public q_2(u1_2 info) {
        this.a = info;
    }
}
