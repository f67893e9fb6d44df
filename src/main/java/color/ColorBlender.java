/*
 * Blends two colors channel by channel: set startColor and endColor, call splitChannels, then call
 * interpolate(fraction); alpha is dropped, so results are always opaque.
 */
package color;

import android.graphics.Color;

public final class ColorBlender {
    public int startRed;
    public int startGreen;
    public int startBlue;
    public int endRed;
    public int endGreen;
    public int endBlue;
    public int startColor;
    public int endColor;

    public int interpolate(float fraction) {
        // Adding 0.5 before the int cast rounds to nearest, e.g. red 10 to 20 at fraction 0.25
        // gives 2.5 + 0.5 + 10 = 13.
        int r = (int) ((endRed - startRed) * fraction + 0.5 + startRed);
        int g = (int) ((endGreen - startGreen) * fraction + 0.5 + startGreen);
        int b = (int) ((endBlue - startBlue) * fraction + 0.5 + startBlue);
        return Color.rgb(r, g, b);
    }

    public void splitChannels() {
        startRed = Color.red(startColor);
        startGreen = Color.green(startColor);
        startBlue = Color.blue(startColor);
        endRed = Color.red(endColor);
        endGreen = Color.green(endColor);
        endBlue = Color.blue(endColor);
    }
}
