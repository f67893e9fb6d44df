/*
 * Orders FrameElements by z; the generic T is cast, so any other type throws ClassCastException.
 */
package app.frame

import comparison.ComparisonUtils

import java.util.Comparator

class ZOrderComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val i: Int = (first as FrameElement).z
        val j: Int = (second as FrameElement).z
        return ComparisonUtils.compareValues(i, j)
    }
}
