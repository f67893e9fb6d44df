/*
 * Exposes a reader's lines as a Sequence; every iterator shares this one reader, so lines already
 * read are gone.
 */
package io.textutil

import java.io.BufferedReader

class LineSequence(@JvmField val reader: BufferedReader) : Sequence<String> {

    override fun iterator(): Iterator<String> {
        return LineIterator(this)
    }
}
