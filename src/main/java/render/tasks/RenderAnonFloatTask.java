/*
 * Wraps a target, a text and a float as a Runnable that passes all three unchanged to one of two
 * static methods on LightningRenderImpl$1.
 */
package render.tasks;

import com.galravan.xeengine.lightningrender.LightningRenderImpl$1;

public final class RenderAnonFloatTask implements Runnable {
// selects which callback receives the text and value
public final int kind;
public final LightningRenderImpl$1 target;
public final String text;
public final float value;

public RenderAnonFloatTask(LightningRenderImpl$1 target, String text, float value, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
        this.value = value;
}

@Override
public final void run() {
        switch (this.kind) {
            // Kind 0 calls h.
            case 0: {
                String str = this.text;
                float f = this.value;
                LightningRenderImpl$1.h(this.target, str, f);
                break;
            }
            // Every other kind, negatives included, calls g.
            default: {
                String str = this.text;
                float f = this.value;
                LightningRenderImpl$1.g(this.target, str, f);
                break;
            }
        }
}
}
