package app.emoji

import android.os.Parcel
import android.os.Parcelable
import com.vanniktech.emoji.Emoji

/**
 * One emoji of the iOS set: its unicode text and shortcodes, and where its picture sits in the
 * sprite sheets (sheet sheetIndex, row row). Skin-tone variants point back to the emoji they vary
 * through parent; base is the emoji at the top of that chain.
 */
class IosEmoji(
    override val unicode: String,
    override val shortcodes: List<String>,
    val sheetIndex: Int,
    val row: Int,
    override val isDuplicate: Boolean,
    override val variants: List<IosEmoji> = emptyList(),
    var parent: IosEmoji? = null,
) : Emoji {
    init {
        for (variant in variants) {
            variant.parent = this
        }
    }

    override val base: IosEmoji by lazy(RootNodeFinder(this))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(unicode)
        dest.writeStringList(shortcodes)
        dest.writeInt(sheetIndex)
        dest.writeInt(row)
        dest.writeInt(if (isDuplicate) 1 else 0)
        dest.writeTypedList(variants)
    }

    override fun equals(other: Any?) = other is IosEmoji && other.unicode == unicode

    override fun hashCode() = unicode.hashCode()

    override fun toString() = unicode

    companion object CREATOR : Parcelable.Creator<IosEmoji> {
        override fun createFromParcel(source: Parcel): IosEmoji {
            val unicode = source.readString().orEmpty()
            val shortcodes = source.createStringArrayList().orEmpty()
            val sheetIndex = source.readInt()
            val row = source.readInt()
            val isDuplicate = source.readInt() == 1
            val variants = source.createTypedArrayList(CREATOR).orEmpty()
            return IosEmoji(unicode, shortcodes, sheetIndex, row, isDuplicate, variants)
        }

        override fun newArray(size: Int): Array<IosEmoji?> = arrayOfNulls(size)
    }
}
