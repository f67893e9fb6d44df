package app.image.stream;

import java.io.File;
import java.io.InputStream;

public final class PathStreamProvider extends AbstractStreamProvider {
    // 0: source is a File, otherwise a path string
    public final int kind;
    public final Object source;
    public final int index;

    public PathStreamProvider(int index, int kind, Object source) {
        this.kind = kind;
        this.source = source;
        this.index = index;
    }

    @Override
    public InputStream openStream() {
        // Any kind other than 0 casts source to String, so a File with a nonzero kind throws
        // ClassCastException.
        switch (kind) {
            case 0:
                // The path opened here is the same absolute path getPath returns.
                return top.zibin.luban.io.a_2.b().c(((File) source).getAbsolutePath());
            default:
                return top.zibin.luban.io.a_2.b().c(((String) source));
        }
    }

    @Override
    public String getPath() {
        switch (kind) {
            case 0:
                return ((File) source).getAbsolutePath();
            default:
                return (String) source;
        }

    }

    @Override
    public int getIndex() {
        switch (kind){
            default:
                return index;
        }
    }
}
