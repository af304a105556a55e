// Stand-in for the ad SDK's remote response info (the mediation adapter's class name).
package y7;

import android.os.RemoteException;

public interface u1_2 {
    String h() throws RemoteException;
}
