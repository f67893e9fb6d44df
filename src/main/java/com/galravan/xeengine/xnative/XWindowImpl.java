/*
 * Forwards window size and safe-area changes to a native window on a supplied executor. The
 * setters only queue work. The queued work reads the pointer when it runs and skips the native
 * call once release has zeroed it.
 */
package com.galravan.xeengine.xnative;

import tasks.SizeTask;

import java.util.concurrent.Executor;

public class XWindowImpl extends XWindowNative implements IXWindow {
    public final Executor executor;
    public long point;

    public XWindowImpl(Executor executor, long pointer) {
        this.executor = executor;
        this.point = pointer;
    }

    /**
     * A static entry point that reaches the private applySize from outside the instance.
     */
    public static void dispatchSize(XWindowImpl impl, int width, int height) {
        impl.applySize(width, height);
    }

    @Override
    public void SetSafeArea(float top, float left, float bottom, float right) {
        executor.execute(() -> applySafeArea(top, left, bottom, right));
    }

    @Override
    public void SetSize(int width, int height) {
        executor.execute(new SizeTask(this, width, height, 0));
    }

    public void release() {
        // Zeroing the pointer turns updates that are still queued into no-ops.
        point = 0L;
    }

    private void applySize(int width, int height) {
        // Copying the field into a local means the check and the native call use the same value.
        long point = this.point;
        if (point != 0x0) {
            nativeSetSize(point, width, height);
        }
    }

    private void applySafeArea(float top, float left, float bottom, float right) {
        long point = this.point;
        if (point != 0x0) {
            nativeSetSafeArea(point, top, left, bottom, right);
        }
    }
}
