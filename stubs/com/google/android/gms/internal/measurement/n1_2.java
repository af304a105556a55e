// Stands in for the measurement SDK's shared client, created once by the paid-event log.
package com.google.android.gms.internal.measurement;

public final class n1_2 {
    public static n1_2 c;

    public final Object b = new Object();

    public n1_2(int kind) {
    }
}
