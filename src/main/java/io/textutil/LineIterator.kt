/*
 * Iterates the lines of a sequence's reader with a one-line lookahead. The done flag stops further
 * reads after end of input, and next works without a prior hasNext call.
 */
package io.textutil

import java.util.NoSuchElementException

class LineIterator(private val source: LineSequence) : Iterator<String> {
    
    private var nextLine: String? = null
    private var done = false

    override fun hasNext(): Boolean {
        if (nextLine == null && !done) {
            nextLine = source.reader.readLine()
            if (nextLine == null) {
                done = true
            }
        }
        return nextLine != null
    }

    override fun next(): String {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val line = nextLine!!
        nextLine = null
        return line
    }
}
