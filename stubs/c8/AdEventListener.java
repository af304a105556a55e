// Stand-in for the ad SDK's mediation AdEventListener (a network adapter reports to it).
package c8;

public interface AdEventListener {
}
