/*
 * Wraps a renderer and a text as a Runnable that passes both to one of two static methods on
 * LightningRenderImpl.
 */
package render.tasks;

import com.galravan.xeengine.lightningrender.LightningRenderImpl;

public final class RenderStringTask implements Runnable {
// selects which renderer callback receives the text
public final int kind;
public final LightningRenderImpl renderer;
public final String text;

public RenderStringTask(LightningRenderImpl renderer, String text, int kind) {
        this.kind = kind;
        this.renderer = renderer;
        this.text = text;
}

@Override
public final void run() {
        switch (this.kind) {
            case 0:
                LightningRenderImpl.a(this.renderer, this.text);
                break;
            // Any kind other than 0, negatives included, calls c.
            default:
                LightningRenderImpl.c(this.renderer, this.text);
                break;
        }
}
}
