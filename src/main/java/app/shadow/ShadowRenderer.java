/*
 * Holds the paints, path and colors for drawing a gradient shadow; updateColors derives three
 * shades of one base color, fading in alpha, and gives the strongest shade to the center paint.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {
    public static final int[] START_COLORS = new int[3];
    public static final float[] START_POSITIONS = {0.0f, 0.5f, 1.0f};
    public static final int[] END_COLORS = new int[4];
    public static final float[] END_POSITIONS = {0.0f, 0.0f, 0.5f, 1.0f};
    public final Paint cornerPaint;
    public final Paint centerPaint = new Paint();
    public final Paint edgePaint;
    public final Path path = new Path();
    public final Paint clearPaint = new Paint();
    public int startColor;
    public int midColor;
    public int endColor;

    public ShadowRenderer() {
        updateColors(-16777216);
        this.clearPaint.setColor(0);
        Paint paint = new Paint(4);
        this.cornerPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        // Copied after setStyle, so the edge paint starts with the corner paint's flags and FILL
        // style.
        this.edgePaint = new Paint(paint);
    }

    public final void updateColors(int color) {
        // Alphas of 68, 20 and 0 out of 255, about 27%, 8% and fully clear, replace the base alpha
        // while the RGB is kept.
        this.startColor = ColorUtils.setAlphaComponent(color, 68);
        this.midColor = ColorUtils.setAlphaComponent(color, 20);
        this.endColor = ColorUtils.setAlphaComponent(color, 0);
        this.centerPaint.setColor(this.startColor);
    }
}
