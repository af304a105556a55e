// Stand-in for the ad SDK's overlay "launched" callback.
package z7

interface Callback {
    fun onLaunched()
}
