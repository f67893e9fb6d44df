/*
 * Corner size equal to a base size plus an offset, floored at zero. The constructor unrolls any
 * chain of nested sums into one non-sum base and a total offset. As a result, getCornerSize makes
 * a single base call and equality compares the flattened forms.
 */
package app.shape;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class SumCornerSize implements CornerSize {

    public final CornerSize base;
    public final float offset;

    public SumCornerSize(float offset, CornerSize cornerSize) {
        // Flatten nested sums into one base and a single accumulated offset
        while (cornerSize instanceof SumCornerSize) {
            // Example: offset 1 around Sum(3, Sum(2, base)) ends with that base and offset 6.
            offset += ((SumCornerSize) cornerSize).offset;
            cornerSize = ((SumCornerSize) cornerSize).base;
        }
        this.base = cornerSize;
        this.offset = offset;
    }

    @Override // com.google.android.material.shape.CornerSize
    public final float getCornerSize(RectF rectF) {
        // Base 4 with offset −6 gives max(0, −2) = 0.
        return Math.max(0.0f, this.base.getCornerSize(rectF) + this.offset);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SumCornerSize)) {
            return false;
        }
        SumCornerSize sumCornerSize = (SumCornerSize) obj;
        return this.base.equals(sumCornerSize.base) && this.offset == sumCornerSize.offset;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.base, Float.valueOf(this.offset)});
    }
}
