// Stand-in for the ad SDK's remote mediation adapter listener (closed, loaded, impression, opened).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface cm {
    void b() throws RemoteException;

    void n() throws RemoteException;

    void o() throws RemoteException;

    void O3() throws RemoteException;
}
