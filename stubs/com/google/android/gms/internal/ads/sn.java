// Stand-in for the ad SDK's NativeAd.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import y7.s2_2;

public class sn {
    public Remote a;
    public String headline;

    public String getHeadline() {
        return headline;
    }

    public interface Remote {
        void T3(s2_2 paidEventListener) throws RemoteException;
    }
}
