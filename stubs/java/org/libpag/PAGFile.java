/* Stand-in for libpag (com.tencent.tav:libpag is served, but its native renderer does not load on the JVM under Robolectric): only the members the app calls; nothing is decoded or drawn. */
package org.libpag;

import java.io.File;

/**
 * An effect file: any readable, non-empty file loads. With no decoder here the size is not read from it; every file
 * is taken as a square.
 */
public class PAGFile {
    private static final int SIDE = 720;

    private final String path;

    private PAGFile(String path) {
        this.path = path;
    }

    public interface LoadListener {
        void onLoad(PAGFile file);
    }

    /** The file at the path, or null when there is none to read. */
    public static PAGFile Load(String path) {
        File file = path == null ? null : new File(path);
        return file != null && file.isFile() && file.canRead() && file.length() > 0 ? new PAGFile(path) : null;
    }

    public String path() {
        return path;
    }

    public int width() {
        return SIDE;
    }

    public int height() {
        return SIDE;
    }
}
