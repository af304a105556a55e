// Stand-in for the ad SDK's mediation InterstitialEventListener (a network adapter reports to it).
package c8;

public interface InterstitialEventListener {
}
