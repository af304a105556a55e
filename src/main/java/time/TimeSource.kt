/*
 * Wall-clock epoch milliseconds; @JvmStatic lets Java call it without going through the object
 * instance.
 */
package time

object TimeSource {
    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()
}
