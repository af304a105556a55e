// Stand-in for the ad SDK's custom-event CustomBannerListener.
package d8;

public interface CustomBannerListener {
}
