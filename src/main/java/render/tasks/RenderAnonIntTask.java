/*
 * Wraps a target and an int as a Runnable that passes both to one of five static methods on
 * LightningRenderImpl$2, chosen by kind: 0 calls a, 1 h, 2 b, 3 c.
 */
package render.tasks;

import com.galravan.xeengine.lightningrender.LightningRenderImpl$2;

public final class RenderAnonIntTask implements Runnable {
// selects which callback receives the value
public final int kind;
public final LightningRenderImpl$2 target;
public final int value;

public RenderAnonIntTask(LightningRenderImpl$2 target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
}

@Override
public final void run() {
        switch (this.kind) {
            case 0:
                LightningRenderImpl$2.a(this.target, this.value);
                break;
            case 1:
                LightningRenderImpl$2.h(this.target, this.value);
                break;
            case 2:
                LightningRenderImpl$2.b(this.target, this.value);
                break;
            case 3:
                LightningRenderImpl$2.c(this.target, this.value);
                break;
            // Any kind above 3 or below 0 calls d.
            default:
                LightningRenderImpl$2.d(this.target, this.value);
                break;
        }
}
}
