// Stand-in for the ad SDK's AdValue (the value of a paid event), with the mediation provider.
package r7;

public class g_2 {
    public final long valueMicros;
    public final int precision;
    public final String mediationProvider;

    public g_2(long valueMicros, int precision, String mediationProvider) {
        this.valueMicros = valueMicros;
        this.precision = precision;
        this.mediationProvider = mediationProvider;
    }
}
