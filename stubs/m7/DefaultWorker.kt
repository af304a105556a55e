// Stand-in for the ad SDK's shared default worker.
package m7

class DefaultWorker private constructor() {
    companion object {
        @JvmField
        val instance = DefaultWorker()
    }
}
