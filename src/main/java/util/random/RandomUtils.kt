/*
 * Picks an Int from a closed range through platformRandom, and when last is Int.MAX_VALUE it draws
 * from [first - 1, last) and adds one to avoid overflow.
 */
package util.random

public fun RandomSource.Default.nextIntInRange(range: IntRange): Int {
    if (range.isEmpty()) {
        throw IllegalArgumentException("Cannot get random in empty range: $range")
    }

    return when (range.last) {
        Int.MAX_VALUE -> if (range.first > Int.MIN_VALUE) RandomSource.platformRandom.nextIntRange(range.first - 1, range.last) + 1 else RandomSource.platformRandom.nextInt()
        else -> RandomSource.platformRandom.nextIntRange(range.first, range.last + 1)
    }
}
