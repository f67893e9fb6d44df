/*
 * Shifts absolute-style corner sizes by a fixed offset by wrapping them in SumCornerSize, and
 * leaves RelativeCornerSize values unchanged.
 */
package app.shape;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class CornerSizeOffsetOperator implements ShapeAppearanceModel.CornerSizeUnaryOperator {
    public final float offset;

    public CornerSizeOffsetOperator(float offset) {
        this.offset = offset;
    }

    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public final CornerSize apply(CornerSize cornerSize) {
        if (!(cornerSize instanceof RelativeCornerSize)) {
            // SumCornerSize flattens a nested sum, so applying this twice yields one wrapper
            // carrying both offsets.
            return new SumCornerSize(this.offset, cornerSize);
        }
        return cornerSize;
    }
}
