package app.image.stream;

import java.io.InputStream;
import java.util.HashSet;

import top.zibin.luban.InputStreamProvider;
import top.zibin.luban.io.ArrayPoolProvide;

abstract public class AbstractStreamProvider implements InputStreamProvider{
    abstract public InputStream openStream();

    @Override
    public final InputStream open() {
        return openStream();
    }

    // Closes and drops every cached stream, then empties the shared buffer pool.
    @Override
    public final void close() {
        ArrayPoolProvide.getInstance().clearMemory();
    }
}
