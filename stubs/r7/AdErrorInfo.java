// Stand-in for the ad SDK's LoadAdError as the mediation adapters see it.
package r7;

public class AdErrorInfo {
}
