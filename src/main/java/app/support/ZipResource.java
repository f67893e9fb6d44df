/*
 * Pairs a zip entry with its zip file in public mutable fields.
 */
package app.support;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipResource {

    public ZipEntry zipEntry;
    public ZipFile zipFile; // Can be null.
}
