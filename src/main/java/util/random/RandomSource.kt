package util.random

import app.util.RandomFactory
import java.io.Serializable

abstract class RandomSource {
    abstract fun nextBits(bitCount: Int): Int

    /**
     * Returns the next random `Int`.
     */
    abstract fun nextInt(): Int

    /**
     * Returns a random `Int` that is greater than or equal to [from] and less than [until].
     *
     * @throws IllegalArgumentException if [until] is not greater than [from].
     */
    open fun nextIntRange(from: Int, until: Int): Int {
        if (until <= from) {
            throw IllegalArgumentException("Random range is empty: [$from, $until).")
        }

        val rangeSize = until - from

        // until - from overflows when the span exceeds Int.MAX_VALUE. Int.MIN_VALUE is exactly
        // 2^31 (e.g. from = Int.MIN_VALUE, until = 0), which the bit path can still serve:
        // bitCount 31.
        if (rangeSize > 0 || rangeSize == Int.MIN_VALUE) {
            val rnd: Int
            // x and -x equals x only for powers of two, e.g. 8 and -8 == 8.
            if (rangeSize and -rangeSize == rangeSize) {
                // The range size is a power of two: take just as many random bits
                val bitCount = 31 - rangeSize.countLeadingZeroBits()
                rnd = this.nextBits(bitCount)
            } else {
                // Draw again while the value falls into the incomplete last block, to avoid modulo bias
                var value: Int
                do {
                    // ushr 1 keeps a non-negative 31-bit value.
                    val bits = nextInt() ushr 1
                    value = bits % rangeSize
                } while (bits - value + (rangeSize - 1) < 0)
                rnd = value
            }
            return from + rnd
        }

        // The range is wider than Int.MAX_VALUE: draw until the value lies within it
        while (true) {
            // The range covers over half of all Ints, so fewer than two draws are expected.
            val rnd = nextInt()
            if (rnd in from..<until)
                return rnd
        }
    }

    companion object Default : RandomSource(), Serializable {
        @JvmField
        val platformRandom: RandomBase = RandomFactory.instance.selectImpl()

        override fun nextBits(bitCount: Int): Int = platformRandom.nextBits(bitCount)

        override fun nextInt(): Int = platformRandom.nextInt()

        override fun nextIntRange(from: Int, until: Int): Int = platformRandom.nextIntRange(from, until)

        /**
         * Deserializing yields the shared Default object instead of a copy.
         */
        private fun writeReplace(): Any = DefaultRandomHolder

        // Serialized form that resolves back to the shared default instance
        object DefaultRandomHolder : Serializable {
            private fun readResolve(): Any = RandomSource
        }
    }
}
