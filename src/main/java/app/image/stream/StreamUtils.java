/*
 * Singleton holder of byte helpers: a decoder that reads several bytes as one unsigned integer,
 * and a reader that drains an input stream into an array.
 */
package app.image.stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public enum StreamUtils {
    SINGLE;

    public final byte[] jpegHeader = {-1, -40, -1};

    // Reads length bytes as an unsigned big-endian value; is_left reads them from the end backwards.
    public static int bytesToInt(byte[] bytes, int start, int length, boolean is_left) {
        // Only four bytes fit in an int: with more, the earlier bytes are shifted out and only the
        // last four read survive. A length of 0 returns 0.
        int value = 0;
        int step = 1;
        if (is_left) {
            // Reading from the end moves start to the last byte and steps down. For bytes {0x01,
            // 0x02}, start 0 and length 2, is_left true gives 0x0201 = 513, while false gives
            // 0x0102 = 258.
            start = (length + start) - 1;
            step = -1;
        }
        while (true) {
            int i = length - 1;
            if (length > 0) {
                // The mask keeps each byte unsigned, so 0xFF adds 255 rather than -1.
                value = (value << 8) | (bytes[start] & 255);
                start += step;
                length = i;
            } else {
                return value;
            }
        }
    }

    /**
     * Returns an empty array for a null stream or for any read failure, so callers cannot tell
     * those cases apart from an empty stream. The input stream itself is not closed here.
     */
    public static byte[] readStreamBytes(InputStream inputStream) {
        if (inputStream == null) {
            return new byte[0];
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            while (true) {
                int read = inputStream.read(buffer, 0, 4096);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } catch (Exception exc) {
            return new byte[0];
        } finally {
            try {
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // collected bytes afterwards.
                byteArrayOutputStream.close();
            } catch (IOException ignored) {
            }
        }
        return byteArrayOutputStream.toByteArray();
    }
}
