/*
 * Runs the deferred action picked by the int given at construction. Mode 0 releases everything a
 * TaggedHolder has queued, swapping its two lists under the holder's lock object. (The other mode,
 * which reached into the date-range picker library's own radial layout, is gone: nothing in the
 * app creates it.)
 */
package app.databinding.title;

import com.facebook.drawee.components.DeferredReleaser;

import java.util.ArrayList;

public final class DeferredTask implements Runnable {
    public final int delayedTime;
    public final Object originContext;

    public DeferredTask(Object obj, int i) {
        this.delayedTime = i;
        this.originContext = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.delayedTime) {
            case 0:
                ArrayList arrayList;
                // Swap the pending and releasing lists under the lock, then release outside of it.
                synchronized (((TaggedHolder) this.originContext).topLevelContext) {
                    TaggedHolder taggedHolder = (TaggedHolder) this
                            .originContext;
                    ArrayList arrayList2 = (ArrayList) taggedHolder.rootRegistry;
                    arrayList = (ArrayList) taggedHolder.urlMatcher;
                    taggedHolder.rootRegistry = arrayList;
                    taggedHolder.urlMatcher = arrayList2;
                }
                // size is read from the list that was just swapped into rootRegistry, so release()
                // runs without holding the lock while new entries go to the now-empty urlMatcher
                // list.
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((DeferredReleaser.Releasable) ((ArrayList) ((TaggedHolder) this.originContext).rootRegistry).get(i)).release();
                }
                ((ArrayList) ((TaggedHolder) this.originContext).rootRegistry).clear();
                return;
            default:
                return;
        }
    }
}
