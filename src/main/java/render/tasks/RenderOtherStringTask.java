/*
 * Wraps a target and a text as a Runnable that passes both to one of two static methods on
 * LightningRenderImpl$4.
 */
package render.tasks;

import com.galravan.xeengine.lightningrender.LightningRenderImpl$4;

public final class RenderOtherStringTask implements Runnable {
// selects which callback receives the text
public final int kind;
public final LightningRenderImpl$4 target;
public final String text;

public RenderOtherStringTask(LightningRenderImpl$4 target, String text, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
}

@Override
public final void run() {
        switch (this.kind) {
            case 0:
                LightningRenderImpl$4.c(this.target, this.text);
                break;
            // Any kind other than 0, negatives included, calls b.
            default:
                LightningRenderImpl$4.b(this.target, this.text);
                break;
        }
}
}
