package util.random

import java.util.Random

abstract class RandomBase : RandomSource() {

    abstract val impl: Random

    override fun nextBits(bitCount: Int): Int {
        // Upper bitCount bits of a random Int; 0 when bitCount is 0
        return (-bitCount shr 31) and (impl.nextInt() ushr (32 - bitCount))
    }

    override fun nextInt(): Int = impl.nextInt()

    /**
     * Delegates to impl, whose bound must be positive.
     */
    fun nextIntUntil(until: Int): Int = impl.nextInt(until)

}
