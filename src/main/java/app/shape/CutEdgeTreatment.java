/*
 * Edge that draws a 45-degree point at center: two lines meet at a right angle, and each leg is as
 * long as the stored offset.
 */
package app.shape;

public final class CutEdgeTreatment extends ShapeStyleableSource {
    public final float offset;

    public CutEdgeTreatment(float size) {
        this.offset = size - 0.001f;
    }

    @Override // app.shape.ShapeStyleableSource
    public final void addEdgePath(float length, float center, float interpolation, AnchorInfoCallback path) {
        float horizontal = (float) ((Math.sqrt(2.0d) * this.offset) / 2.0d);
        double offsetSquared = Math.pow(this.offset, 2.0d);
        double horizontalSquared = Math.pow(horizontal, 2.0d);
        float top = (float) ((-(Math.sqrt(2.0d) * this.offset)) + this.offset);
        // vertical equals horizontal (offset/√2); with offset 10 the points are (center−7.07,
        // 2.93), (center, −4.14) and (center+7.07, 2.93).
        float vertical = (float) Math.sqrt(offsetSquared - horizontalSquared);
        path.reset(center - horizontal, top + vertical, 270.0f, 0.0f);
        path.lineTo(center, top);
        path.lineTo(center + horizontal, vertical + top);
    }
}
