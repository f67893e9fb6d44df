package util.random

import java.util.Random

/**
 * One java.util.Random per thread for ThreadLocalRandom, made on the thread's first read.
 */
class ThreadLocalHolder : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
