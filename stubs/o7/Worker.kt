// Stand-in for the ad SDK's plain worker.
package o7

class Worker(kind: Int)
