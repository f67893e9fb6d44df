/*
 * Glide rewinder factory for ByteBuffer data: each build call wraps the given buffer in a new
 * ByteBufferRewinder that rewinds it to position zero.
 */
package app.glide.resource;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public final class ByteBufferRewinderFactory implements DataRewinder.Factory<ByteBuffer> {
    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public final DataRewinder build(ByteBuffer data) {
        return new ByteBufferRewinder(data);
    }
}
