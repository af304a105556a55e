package rd

import kotlin.random.Random

/**
 * A kotlin.random.Random whose bits come from the java.util.Random given by [e]; [d] draws a
 * non-negative Int.
 */
abstract class a_2 : Random() {
    abstract fun d(): Int

    abstract fun e(): java.util.Random

    override fun nextBits(bitCount: Int): Int = e().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
