/*
 * Wraps a ByteBuffer for Glide in two roles. As a data rewinder it resets the buffer's position to
 * zero before handing it back. As an option's cache key updater it feeds the key bytes and an
 * integer value into a digest. The no-argument constructor supplies the four-byte scratch buffer
 * that the updater writes into.
 */
package app.glide.resource;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class ByteBufferRewinder implements DataRewinder, Option.CacheKeyUpdater<Integer> {
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    // Used as a cache key updater: holds the four bytes of the integer value.
    public ByteBufferRewinder() {
        this.buffer = ByteBuffer.allocate(4);
    }

    @Override
    public void update(byte[] keyBytes, Integer value, MessageDigest messageDigest) {
        // A null value leaves the digest untouched, key bytes included.
        if (value != null){
            messageDigest.update(keyBytes);
            // Locking the shared scratch buffer keeps concurrent updates from interleaving the
            // reset and the write. In ByteBuffer's default big-endian order, a value of 1 is
            // digested as bytes 00 00 00 01.
            synchronized (buffer){
                ((Buffer) buffer).position(0);
                messageDigest.update(buffer.putInt(value).array());
            }
        }
    }

    @Override
    public void cleanup() {

    }

    @Override
    public Object rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }
}
