/*
 * Finds the value where an Int progression actually stops, moving end toward start to the nearest
 * reachable value.
 */
package app.util

/**
 * Returns the last element of the progression from [start] towards [end] with the given [step].
 */
fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
    return when {
        // Example: start 0, end 10, step 3 gives 10 - (1 - 0) = 9. Each remainder is first shifted
        // into the range 0 to step - 1.
        step > 0 -> if (start >= end) end else {
            val endMod = (end % step).let { if (it < 0) it + step else it }
            val startMod = (start % step).let { if (it < 0) it + step else it }
            end - ((endMod - startMod) % step).let { if (it < 0) it + step else it }
        }
        // Mirror case: start 10, end 0, step -3 gives 0 + (1 - 0) = 1.
        step < 0 -> if (start <= end) end else {
            val negStep = -step
            val startMod = (start % negStep).let { if (it < 0) it + negStep else it }
            val endMod = (end % negStep).let { if (it < 0) it + negStep else it }
            end + ((startMod - endMod) % negStep).let { if (it < 0) it + negStep else it }
        }
        else -> throw IllegalArgumentException("Step is zero.")
    }
}
