/*
 * Draws random numbers from the calling thread's ThreadLocalRandom for the r6.a_2 overrides.
 */
package app.util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : r6.a_2() {

    /**
     * The upper bound is exclusive, so (3, 6) yields 3, 4 or 5; from must be below until or
     * ThreadLocalRandom throws.
     */
    override fun c(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun d(): Random = ThreadLocalRandom.current()
}
