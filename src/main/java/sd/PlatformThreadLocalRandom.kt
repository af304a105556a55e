/*
 * Supplies random values from the calling thread's ThreadLocalRandom; nonnegative ints start at
 * zero.
 */
package sd

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class PlatformThreadLocalRandom : rd.AbstractPlatformRandom() {
    override fun nextNonNegativeInt(): Int =
        ThreadLocalRandom.current().nextInt(0, 2147418112)

    override fun javaRandom(): Random = ThreadLocalRandom.current()
}
