/*
 * Adapts a readable regular file to the player's file container interface; reads go through the
 * reader handle once something assigns it.
 */
package anim.file

import com.tencent.qgame.animplayer.file.IFileContainer
import java.io.File
import java.io.FileNotFoundException
import java.io.RandomAccessFile

class RandomAccessFileContainer(
    val file: File
) : IFileContainer {

    var reader: RandomAccessFile? = null

    init {
        // A missing path, a directory or an unreadable file fails construction.
        if (!file.exists() || !file.isFile || !file.canRead()) {
            throw FileNotFoundException("Unable to read $file")
        }
    }

    fun read(buffer: ByteArray, count: Int): Int {
        // Gives -1, the end-of-stream value, while reader is null.
        return reader?.read(buffer, 0, count) ?: -1
    }

    companion object
}
