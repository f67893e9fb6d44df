/*
 * Draws the corner as one straight line from (0, radius·interpolation) to (radius·interpolation,
 * 0); radius 8 with interpolation 0.5 runs from (0, 4) to (4, 0).
 */
package app.shape;

import app.format.LocaleFormatter;

public final class SemicircleEdgeTreatment extends LocaleFormatter {
    @Override // app.format.LocaleFormatter
    public final void getCornerPath(AnchorInfoCallback path, float interpolation, float radius) {
        path.reset(0.0f, radius * interpolation, 180.0f, 90.0f);
        path.lineTo((float) (Math.sin(Math.toRadians(90.0f)) * radius * interpolation), (float) (Math.sin(Math.toRadians(0.0f)) * radius * interpolation));
    }
}
