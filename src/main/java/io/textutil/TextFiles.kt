/*
 * Reads text from readers. readLines collects every line of a file and then closes it, passing any
 * read failure to Closer so a close error cannot replace it. readText drains a reader into a
 * string and leaves the reader open.
 */
package io.textutil

import java.io.BufferedReader
import java.io.FileReader
import java.io.StringWriter

object TextFiles {

    @JvmStatic
    fun readLines(fileReader: FileReader): ArrayList<String> {
        val result = ArrayList<String>()
        val reader = BufferedReader(fileReader, 8192)
        
        var throwable: Throwable? = null
        try {
            val lineSequence = LineSequence(reader)
            // constrainOnce makes a second iteration throw IllegalStateException, since the shared
            // reader cannot be replayed.
            val sequenceWrapper = lineSequence.constrainOnce()
            val iterator = sequenceWrapper.iterator()
            
            while (iterator.hasNext()) {
                val line = iterator.next()
                result.add(line)
            }
            return result
        } catch (t: Throwable) {
            throwable = t
            throw t
        } finally {
            Closer.closeSafely(reader, throwable)
        }
    }

    @JvmStatic
    fun readText(reader: BufferedReader): String {
        val writer = StringWriter()
        val buffer = CharArray(8192)
        var read = reader.read(buffer)
        // read returns -1 at end of input; for example, 10000 characters can arrive as 8192 and
        // then 1808 before -1.
        while (read >= 0) {
            writer.write(buffer, 0, read)
            read = reader.read(buffer)
        }
        return writer.toString()
    }
}
