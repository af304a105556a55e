// Stand-in for the ad SDK's mediation BannerEventListener (a network adapter reports to it).
package c8;

public interface BannerEventListener {
}
