/*
 * An IOException subtype that carries only a message string.
 */
package app.imagecache;

import java.io.IOException;

public final class CacheException extends IOException {

    public CacheException(String str) {
        super(str);
    }
}
