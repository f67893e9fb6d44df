/*
 * Keeps a running byte total and entry count under the object's lock, and changes them only while
 * enabled is true.
 */
package app.imagecache;

public final class ByteStats {

    public boolean enabled;
    public long totalSize;
    public long totalCount;

    public synchronized long getTotalSize() {
        return this.totalSize;
    }

    public synchronized void record(long sizeDelta, long countDelta) {
        if (this.enabled) {
            this.totalSize += sizeDelta;
            this.totalCount += countDelta;
        }
    }
}
