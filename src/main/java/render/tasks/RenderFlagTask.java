/*
 * Wraps a renderer and a flag as a Runnable that passes both to one of three static methods on
 * LightningRenderImpl.
 */
package render.tasks;

import com.galravan.xeengine.lightningrender.LightningRenderImpl;

public final class RenderFlagTask implements Runnable {
// selects which renderer callback receives the flag
public final int kind;
public final LightningRenderImpl renderer;
public final boolean flag;

public RenderFlagTask(LightningRenderImpl renderer, boolean flag, int kind) {
        this.kind = kind;
        this.renderer = renderer;
        this.flag = flag;
}

@Override
public final void run() {
        switch (this.kind) {
            case 0:
                LightningRenderImpl.b(this.renderer, this.flag);
                break;
            case 1:
                LightningRenderImpl.e(this.renderer, this.flag);
                break;
            // Any kind other than 0 or 1, negatives included, calls g.
            default:
                LightningRenderImpl.g(this.renderer, this.flag);
                break;
        }
}
}
