/*
 * Stand-in for the face beauty SDK (com.calnorel.facebeauty), which no registry serves:
 * conversion between bitmaps and RGBA bytes.
 */
package com.calnorel.facebeauty.utils;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class FBBitmapUtil {

    public static byte[] bitmapToRgba(Bitmap bitmap) {
        Bitmap rgba = bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        ByteBuffer buffer = ByteBuffer.allocate(rgba.getByteCount());
        rgba.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    public static Bitmap bitmapFromRgba(int width, int height, byte[] rgba) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rgba));
        return bitmap;
    }
}
