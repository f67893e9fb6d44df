/*
 * Glide resource holding one payload: a byte array, a File or a Bitmap, tagged by an integer type
 * that the chosen constructor sets. Every accessor switches on that tag to cast the stored object,
 * so the tag and the object's class always agree.
 */
package app.glide.resource;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

public final class MultiTypeResource implements Resource {
    // 0: byte[], 1: File, 2: Bitmap
    public final int type;
    public final Object data;

    public MultiTypeResource(byte[] bytes) {
        type = 0;
        Preconditions.checkNotNull(bytes, "Argument must not be null");
        data = bytes;
    }

    public MultiTypeResource(Bitmap value) {
        type = 2;
        data = value;
    }

    public MultiTypeResource(File file) {
        type = 1;
        Preconditions.checkNotNull(file, "Argument must not be null");
        data = file;
    }

    @Override
    public final Class getResourceClass() {
        switch (type){
            case 0:
                return byte[].class;
            case 1:
                // Returns the runtime class of the stored File, which may be a subclass of File.
                return ((File) data).getClass();
            // Any tag other than 0 and 1 is treated as a Bitmap.
            default:
                return Bitmap.class;
        }
    }

    @Override
    public Object get() {
        switch (type){
            case 0:
                return (byte[]) data;
            case 1:
                return (File) data;
            default:
                return (Bitmap) data;
        }
    }

    @Override
    public int getSize() {
        switch (type){
            case 0:
                // A byte array reports its length, e.g. 2048 for a 2048-byte array.
                return ((byte[]) data).length;
            case 1:
                // A file reports a fixed size of 1, not its length on disk.
                return 1;
            default:
                // Glide's helper derives the size from the bitmap's dimensions and pixel
                // configuration.
                return Util.getBitmapByteSize((Bitmap) data);
        }
    }

    /**
     * Nothing is released here: the bitmap is not recycled and the file is not deleted.
     */
    @Override
    public void recycle() {
    }
}
