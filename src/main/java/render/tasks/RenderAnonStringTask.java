/*
 * Wraps a target and a text as a Runnable that passes both to one of two static methods on
 * LightningRenderImpl$1.
 */
package render.tasks;

import com.galravan.xeengine.lightningrender.LightningRenderImpl$1;

public final class RenderAnonStringTask implements Runnable {
// selects which callback receives the text
public final int kind;
public final LightningRenderImpl$1 target;
public final String text;

public RenderAnonStringTask(LightningRenderImpl$1 target, String text, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
}

@Override
public final void run() {
        switch (this.kind) {
            case 0:
                LightningRenderImpl$1.d(this.target, this.text);
                break;
            // Any kind other than 0, negatives included, calls c.
            default:
                LightningRenderImpl$1.c(this.target, this.text);
                break;
        }
}
}
