package app.image.stream;

import java.io.InputStream;
import java.util.HashSet;

import top.zibin.luban.InputStreamProvider;
import top.zibin.luban.io.f_2;

abstract public class AbstractStreamProvider implements InputStreamProvider{
    abstract public InputStream openStream();

    @Override
    public final InputStream open() {
        return openStream();
    }

    // Closes and drops every cached stream, then empties the shared buffer pool.
    @Override
    public final void close() {
        top.zibin.luban.io.a_2 pool = top.zibin.luban.io.a_2.b();
        // Only pool.b changes inside the loop, so iterating pool.a stays valid; pool.a is emptied
        // only after the loop.
        for (String key : (HashSet<String>) pool.a) {
            top.zibin.luban.io.b_2 stream = (top.zibin.luban.io.b_2) pool.b.get(key);
            if (stream != null) {
                // A stream that fails to close is still removed, and the loop goes on.
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
            pool.b.remove(key);
        }
        pool.a.clear();
        f_2 arrayPool = pool.c;
        synchronized (arrayPool) {
            arrayPool.b(0);
        }
    }
}
