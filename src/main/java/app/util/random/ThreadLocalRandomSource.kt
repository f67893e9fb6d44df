/*
 * Draws random numbers from the calling thread's ThreadLocalRandom for the RandomBase overrides.
 */
package app.util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : util.random.RandomBase() {

    /**
     * The upper bound is exclusive, so (3, 6) yields 3, 4 or 5; from must be below until or
     * ThreadLocalRandom throws.
     */
    override fun nextIntRange(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override val impl: Random get() = ThreadLocalRandom.current()
}
