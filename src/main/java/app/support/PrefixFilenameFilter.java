/*
 * Accepts a file name in a directory listing only when it starts with prefix, whatever the value
 * of mode.
 */
package app.support;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {

    public final int mode;
    
    public final String prefix;

    public PrefixFilenameFilter(String prefix, int mode) {
        this.mode = mode;
        this.prefix = prefix;
    }

    /**
     * The file argument is never read; a null prefix makes startsWith throw NullPointerException.
     */
    @Override public final boolean accept(final File file, final String name) {
        switch (mode) {
            case 0: return name.startsWith(this.prefix);
            default: return name.startsWith(this.prefix);
        }
    }
}
