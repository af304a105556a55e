/*
 * Shared mutable static ad state: an on/off flag and a float revenue amount.
 */
package app.ads2;

import android.graphics.Color;

public abstract class AdConstants {
    public static Boolean enabled = Boolean.TRUE;
    public static float pendingRevenueMicros = 0.0f;

    static {
        Color.parseColor("#00ff00");
    }
}
