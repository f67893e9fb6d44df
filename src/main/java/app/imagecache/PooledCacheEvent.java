/*
 * Wraps a cache event as a key plus a second value whose meaning depends on the type chosen by the
 * constructor, and keeps a small free list of instances. obtain pops a recycled instance or
 * allocates a new one, and recycle pushes one back. Both take the shared lock because the next
 * field doubles as the list link.
 */
package app.imagecache;

import com.facebook.cache.common.CacheEvent;

import app.dispatch.StringUtils2;

import java.io.File;

public final class PooledCacheEvent implements CacheEvent {
    private static final int POOL_MAX_SIZE = 5;

    public static final Object poolLock = new Object();
    public static PooledCacheEvent poolHead;
    public static int poolSize;

    public final int type;
    public Object key;
    // Doubles as the link to the following pooled instance while recycled.
    public Object next;

    public PooledCacheEvent() {
        this.type = 0;
    }

    public static PooledCacheEvent obtain() {
        synchronized (poolLock) {
            PooledCacheEvent pooledCacheEvent = poolHead;
            if (pooledCacheEvent != null) {
                poolHead = (PooledCacheEvent) pooledCacheEvent.next;
                // Clearing the link stops a handed-out instance from pointing into the free list.
                pooledCacheEvent.next = null;
                poolSize--;
                return pooledCacheEvent;
            }
        }
        return new PooledCacheEvent();
    }

    public void recycle() {
        synchronized (poolLock) {
            // Once five instances are pooled, further recycled ones are dropped and left for the
            // garbage collector.
            if (poolSize < POOL_MAX_SIZE) {
                poolSize++;
                this.next = poolHead;
                poolHead = this;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 1:
                return StringUtils2.appendAndBuild(new StringBuilder().append((String) this.key).append("("), (String) this.next, ")");
            default:
                return super.toString();
        }
    }

    public PooledCacheEvent(com.facebook.cache.disk.d_2 key, File next) {
        this.type = 2;
        this.key = key;
        this.next = next;
    }

    public PooledCacheEvent(String key, String next) {
        this.type = 1;
        this.key = key;
        this.next = next;
    }
}
