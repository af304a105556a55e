// Stand-in for the ad SDK's custom-event CustomAdListener.
package d8;

public interface CustomAdListener {
}
