/*
 * Runs one of two deferred actions picked by the int given at construction. Mode 0 releases
 * everything a TaggedHolder has queued, swapping its two lists under the holder's lock object,
 * which is the same lock removeListener takes. Any other mode passes a RadialPickerLayout's u
 * value to its m and invalidates m.
 */
package app.databinding.title;

import com.borax12.materialdaterangepicker.time.RadialPickerLayout;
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
                // Every non-zero mode lands here, so originContext must then be a
                // RadialPickerLayout or the cast throws ClassCastException.
                RadialPickerLayout radialPickerLayout = (RadialPickerLayout) this.originContext;
                radialPickerLayout.m.setAmOrPmPressed(radialPickerLayout.u);
                radialPickerLayout.m.invalidate();
                return;
        }
    }
}
