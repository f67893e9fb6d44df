/*
 * Holds a value with a count that starts at 1, and tallies in a static map how many such holders
 * exist for each value object.
 */
package app.refcount;

import com.facebook.common.references.ResourceReleaser;

import java.util.IdentityHashMap;

public final class RefCountedReference {
    /**
     * Keyed by object identity rather than equals, so equal but distinct values are counted apart;
     * access is locked on the map itself.
     */
    public static final IdentityHashMap refCounts = new IdentityHashMap();
    public Object value;
    public final ResourceReleaser releaser;
    public int refCount;

    public RefCountedReference(Object value, ResourceReleaser resourceReleaser) {
        // getClass throws NullPointerException on null, so both arguments are required.
        value.getClass();
        this.value = value;
        resourceReleaser.getClass();
        this.releaser = resourceReleaser;
        this.refCount = 1;
        IdentityHashMap identityHashMap = refCounts;
        synchronized (identityHashMap) {
            Integer num = (Integer) identityHashMap.get(value);
            if (num == null) {
                identityHashMap.put(value, 1);
            } else {
                identityHashMap.put(value, Integer.valueOf(num.intValue() + 1));
            }
        }
    }

    public final synchronized Object getValue() {
        return this.value;
    }
}
