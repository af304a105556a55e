// Stand-in for the ad SDK's custom-event CustomInterstitialListener.
package d8;

public interface CustomInterstitialListener {
}
