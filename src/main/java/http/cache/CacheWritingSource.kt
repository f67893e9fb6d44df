/*
 * Copies a response body into a cache while it is read. Each read pulls bytes from source, appends
 * them to the cacheSink buffer and calls cacheSink.a(). closed ensures the cache side is finished
 * once: an IOException aborts cacheRequest, end of stream closes cacheSink, and an early close
 * aborts unless d_2.i returns true. source is always closed.
 */
package http.cache

import F6.d_2
import T6.w_2
import okhttp3.internal.cache.CacheRequest
import okio.Buffer
import okio.BufferedSource
import okio.Source
import okio.Timeout
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * A source that copies every byte read from [source] into [cacheSink], aborting
 * [cacheRequest] when reading fails.
 */
class CacheWritingSource(
        private val source: BufferedSource,
        private val cacheRequest: CacheRequest,
        private val cacheSink: w_2
) : Source {

    private var closed = false

    override fun close() {
        if (!closed && !d_2.i(this, TimeUnit.MILLISECONDS)) {
            closed = true
            cacheRequest.abort()
        }
        source.close()
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = try {
            source.read(sink, byteCount)
        } catch (e: IOException) {
            if (!closed) {
                closed = true
                cacheRequest.abort()
            }
            throw e
        }

        val cacheBuffer = cacheSink.a
        if (bytesRead == -1L) {
            if (!closed) {
                closed = true
                cacheSink.close()
            }
            return -1
        }

        // Copy the bytes just read into the cache body.
        sink.copyTo(cacheBuffer, sink.size - bytesRead, bytesRead)
        cacheSink.a()
        return bytesRead
    }

    override fun timeout(): Timeout = source.timeout()

}
