/* Stand-in for libpag (com.tencent.tav:libpag is served, but its native renderer does not load on the JVM under Robolectric): only the members the app calls; nothing is decoded or drawn. */
package org.libpag;

/** How an effect is fitted to its view. */
public final class PAGScaleMode {
    public static final int Zoom = 3;

    private PAGScaleMode() {
    }
}
