/*
 * Builds a codec string from a two-byte profile and level field. It also acts as an object
 * constructor whose H method always throws JsonIOException with the stored text.
 */
package app.media;

import androidx.media3.common.util.n;

import com.facebook.share.model.ShareModelBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

public final class CodecInfo implements ShareModelBuilder, ObjectConstructor {

    public final int kind;
    public String codec;

    public static CodecInfo parseCodecString(n parsableByteArray) {
        String codecPrefix;
        parsableByteArray.H(2);
        int i = parsableByteArray.v();
        int tmpProfileIdentifier = i >> 1;
        // The profile is the first byte's upper seven bits; the level joins that byte's low bit,
        // as bit 5, to the next byte's top five bits. For example, bytes 0x10 and 0x30 give
        // profile 8 and level 6, so the result is hev1.08.06.
        int tmpLevelIdentifier = ((parsableByteArray.v() >> 3) & 0x1f) | ((i & 1) << 5);
        // Profiles 4, 5 and 7 map to dvhe, 8 to hev1 and 9 to avc3; any other value, including 6,
        // returns null.
        switch (tmpProfileIdentifier) {
            case 4:
            case 5:
            case 7:
                codecPrefix = "dvhe";
                break;
            case 6:
            default:
                return null;
            case 8:
                codecPrefix = "hev1";
                break;
            case 9:
                codecPrefix = "avc3";
                break;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(codecPrefix);
        sb.append(".0");
        sb.append(tmpProfileIdentifier);
        sb.append(tmpLevelIdentifier >= 10 ? "." : ".0");
        sb.append(tmpLevelIdentifier);
        return new CodecInfo(sb.toString(), 1);
    }

    @Override
    public Object H() {
        switch (this.kind) {
            case 2:
                throw new JsonIOException(this.codec);
            default:
                throw new JsonIOException(this.codec);
        }
    }

    public CodecInfo() {
        this.kind = 0;
    }

    public CodecInfo(String str, int i) {
        this.kind = i;
        this.codec = str;
    }
}
