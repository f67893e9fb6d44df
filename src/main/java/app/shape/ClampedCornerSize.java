/*
 * Corner size capped at half the shorter side of the bounds; equality and hash use only the
 * requested size, not the clamped result.
 */
package app.shape;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class ClampedCornerSize implements CornerSize {
    public final float size;

    public ClampedCornerSize(float size) {
        this.size = size;
    }

    @Override // com.google.android.material.shape.CornerSize
    public final float getCornerSize(RectF rectF) {
        // Example: size 50 on an 80×40 rect gives min(50, min(40, 20)) = 20, while size 10 stays
        // 10.
        return Math.min(this.size, Math.min(rectF.width() / 2.0f, rectF.height() / 2.0f));
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClampedCornerSize)) {
            return false;
        }
        return this.size == ((ClampedCornerSize) obj).size;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
    }
}
