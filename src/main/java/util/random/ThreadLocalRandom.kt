/*
 * Each draw uses the Random that threadLocal's get returns.
 */
package util.random

import java.util.Random

class ThreadLocalRandom : RandomBase() {

    @JvmField
    val threadLocal = ThreadLocalHolder()

    override val impl: Random
        get() = threadLocal.get()

}
