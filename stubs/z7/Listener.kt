// Stand-in for the ad SDK's overlay launch-result listener.
package z7

interface Listener {
    fun onUriLaunchResult(code: Int)

    fun onLaunchResult(success: Boolean)
}
