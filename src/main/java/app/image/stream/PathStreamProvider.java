/*
 * Luban input source for a local image given either as a File or as a path string, with kind
 * picking which. Both forms open their stream through the shared ArrayPoolProvide instance by
 * path, and the index is passed through unchanged.
 */
package app.image.stream;

import java.io.File;
import java.io.InputStream;

import top.zibin.luban.io.ArrayPoolProvide;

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
        // Kind 0 requires source to be a File. Any other kind casts it to String, so a mismatched
        // source throws ClassCastException.
        switch (kind) {
            case 0:
                return ArrayPoolProvide.getInstance().openInputStream(((File) source).getAbsolutePath());
            default:
                return ArrayPoolProvide.getInstance().openInputStream(((String) source));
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
        // Every kind returns the same stored index.
        switch (kind){
            default:
                return index;
        }
    }
}
