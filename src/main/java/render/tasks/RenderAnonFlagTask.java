/*
 * Wraps a target and a flag as a Runnable that, when run, passes both to one of two static methods
 * on LightningRenderImpl$2.
 */
package render.tasks;

import com.galravan.xeengine.lightningrender.LightningRenderImpl$2;

public final class RenderAnonFlagTask implements Runnable {
// selects which callback receives the flag
public final int kind;
public final LightningRenderImpl$2 target;
public final boolean flag;

public RenderAnonFlagTask(LightningRenderImpl$2 target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
}

@Override
public final void run() {
        switch (this.kind) {
            case 0:
                LightningRenderImpl$2.e(this.target, this.flag);
                break;
            // Any kind other than 0, negatives included, calls f.
            default:
                LightningRenderImpl$2.f(this.target, this.flag);
                break;
        }
}
}
