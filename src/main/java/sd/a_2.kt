package sd

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class a_2 : rd.a_2() {
    /**
     * Uniform from 0 up to but excluding 2147418112, so never negative.
     */
    override fun d(): Int =
        ThreadLocalRandom.current().nextInt(0, 2147418112)

    override fun e(): Random = ThreadLocalRandom.current()
}
