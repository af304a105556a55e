package rd

import kotlin.random.Random

/**
 * A kotlin.random.Random whose bits come from the java.util.Random given by [javaRandom];
 * [nextNonNegativeInt] draws a non-negative Int.
 */
abstract class AbstractPlatformRandom : Random() {
    abstract fun nextNonNegativeInt(): Int

    abstract fun javaRandom(): java.util.Random

    override fun nextBits(bitCount: Int): Int = javaRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
