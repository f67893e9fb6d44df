/*
 * Supplies the emoji category list, a category icon per category, and bitmaps for single emoji cut
 * out of 61 sprite-sheet drawables. getDrawable first checks an LRU cache of crops keyed by sheet
 * and row. On a miss it takes the sheet from a per-sheet soft-reference cache, decoding it under a
 * lock when absent or cleared, then crops a 64x64 cell and caches it. release empties both caches.
 * The caches live in the companion object, so every provider instance shares them.
 */
package app.emoji

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.util.LruCache
import app.emojicategory.Activity
import app.emojicategory.Flags
import app.emojicategory.Foods
import app.emojicategory.Nature
import app.emojicategory.Objects
import app.emojicategory.People
import app.emojicategory.Places
import app.emojicategory.Symbols
import com.vanniktech.emoji.Emoji
import com.vanniktech.emoji.EmojiAndroidProvider
import com.vanniktech.emoji.EmojiCategory
import com.vanniktech.emoji.EmojiProvider
import com.vanniktech.emoji.ios.R
import java.lang.ref.SoftReference

class IosEmojiProvider : EmojiProvider, EmojiAndroidProvider {
    /**
     * A custom getter, so each read builds a new array of new category objects, in the order
     * People, Nature, Foods, Activity, Places, Objects, Symbols, Flags.
     */
    override val categories: Array<EmojiCategory>
        get() = arrayOf(
            People(),
            Nature(),
            Foods(),
            Activity(),
            Places(),
            Objects(),
            Symbols(),
            Flags(),
        )

    /**
     * Chooses by runtime type; any category class not listed here throws IllegalArgumentException.
     */
    override fun getIcon(category: EmojiCategory): Int = when (category) {
        is People -> R.drawable.emoji_ios_category_people
        is Nature -> R.drawable.emoji_ios_category_nature
        is Foods -> R.drawable.emoji_ios_category_food
        is Activity -> R.drawable.emoji_ios_category_activities
        is Places -> R.drawable.emoji_ios_category_travel
        is Objects -> R.drawable.emoji_ios_category_objects
        is Symbols -> R.drawable.emoji_ios_category_symbols
        is Flags -> R.drawable.emoji_ios_category_flags
        else -> throw IllegalArgumentException("Unknown category: $category")
    }

    /**
     * Drops every cached crop and sheet; they are decoded again on the next getDrawable.
     */
    override fun release() {
        bitmapCache.evictAll()
        // Puts an empty SoftReference in each slot rather than null, so the !! in getDrawable
        // still succeeds and simply sees a missing sheet.
        for (i in sheetCache.indices) {
            sheetCache[i] = SoftReference(null)
        }
    }

    override fun getDrawable(emoji: Emoji, context: Context): BitmapDrawable {
        // Only IosEmoji carries sheetIndex and row; any other Emoji fails here with
        // IllegalArgumentException.
        require(emoji is IosEmoji) { "emoji needs to be of type IosEmoji" }

        // The key holds the sheet in x and the row in y, so emoji on sheet 3, row 5 is cached
        // under Point(3, 5).
        val point = Point(emoji.sheetIndex, emoji.row)
        val bitmap = bitmapCache[point]
        if (bitmap != null) {
            return BitmapDrawable(context.resources, bitmap)
        }

        // This first read is unsynchronized. The reference may be empty after release or after the
        // garbage collector cleared it under memory pressure. A sheetIndex outside 0..60 throws on
        // indexing.
        var sheet = sheetCache[emoji.sheetIndex]!!.get()
        if (sheet == null) {
            // Checks again inside the lock so that threads missing at the same time decode a sheet
            // once; later waiters reuse the sheet the first one stored.
            synchronized(lock) {
                val cache = sheetCache[emoji.sheetIndex]!!.get()
                if (cache == null) {
                    // sheetResources and sheetCache share indices, so the drawable decoded here is
                    // the one for this emoji's sheet.
                    sheet = BitmapFactory.decodeResource(context.resources, sheetResources[emoji.sheetIndex])
                    sheetCache[emoji.sheetIndex] = SoftReference(sheet)
                } else {
                    sheet = cache
                }
            }
        }

        // Each emoji is a 64px cell with a 1px border on every side, stacked in rows of 66px.
        val x = 0 + 1
        // Row 5 gives y = 5 * 66 + 1 = 331. x is 1 for every emoji, so each sheet holds a single
        // column of cells.
        val y = emoji.row * 66 + 1
        // createBitmap throws if the 64px crop runs past the sheet, for example with a row beyond
        // the sheet's height.
        val b = Bitmap.createBitmap(sheet!!, x, y, 64, 64)
        // Holds at most 100 crops, counted by entries rather than bytes, because sizeOf is not
        // overridden; the least recently used crop is evicted first.
        bitmapCache.put(point, b)
        return BitmapDrawable(context.resources, b)
    }

    internal companion object {
        /**
         * One drawable per sheet, indexed by IosEmoji.sheetIndex; its 61 entries match the size of
         * sheetCache.
         */
        internal val sheetResources = listOf(
            R.drawable.emoji_ios_sheet_0,
            R.drawable.emoji_ios_sheet_1,
            R.drawable.emoji_ios_sheet_2,
            R.drawable.emoji_ios_sheet_3,
            R.drawable.emoji_ios_sheet_4,
            R.drawable.emoji_ios_sheet_5,
            R.drawable.emoji_ios_sheet_6,
            R.drawable.emoji_ios_sheet_7,
            R.drawable.emoji_ios_sheet_8,
            R.drawable.emoji_ios_sheet_9,
            R.drawable.emoji_ios_sheet_10,
            R.drawable.emoji_ios_sheet_11,
            R.drawable.emoji_ios_sheet_12,
            R.drawable.emoji_ios_sheet_13,
            R.drawable.emoji_ios_sheet_14,
            R.drawable.emoji_ios_sheet_15,
            R.drawable.emoji_ios_sheet_16,
            R.drawable.emoji_ios_sheet_17,
            R.drawable.emoji_ios_sheet_18,
            R.drawable.emoji_ios_sheet_19,
            R.drawable.emoji_ios_sheet_20,
            R.drawable.emoji_ios_sheet_21,
            R.drawable.emoji_ios_sheet_22,
            R.drawable.emoji_ios_sheet_23,
            R.drawable.emoji_ios_sheet_24,
            R.drawable.emoji_ios_sheet_25,
            R.drawable.emoji_ios_sheet_26,
            R.drawable.emoji_ios_sheet_27,
            R.drawable.emoji_ios_sheet_28,
            R.drawable.emoji_ios_sheet_29,
            R.drawable.emoji_ios_sheet_30,
            R.drawable.emoji_ios_sheet_31,
            R.drawable.emoji_ios_sheet_32,
            R.drawable.emoji_ios_sheet_33,
            R.drawable.emoji_ios_sheet_34,
            R.drawable.emoji_ios_sheet_35,
            R.drawable.emoji_ios_sheet_36,
            R.drawable.emoji_ios_sheet_37,
            R.drawable.emoji_ios_sheet_38,
            R.drawable.emoji_ios_sheet_39,
            R.drawable.emoji_ios_sheet_40,
            R.drawable.emoji_ios_sheet_41,
            R.drawable.emoji_ios_sheet_42,
            R.drawable.emoji_ios_sheet_43,
            R.drawable.emoji_ios_sheet_44,
            R.drawable.emoji_ios_sheet_45,
            R.drawable.emoji_ios_sheet_46,
            R.drawable.emoji_ios_sheet_47,
            R.drawable.emoji_ios_sheet_48,
            R.drawable.emoji_ios_sheet_49,
            R.drawable.emoji_ios_sheet_50,
            R.drawable.emoji_ios_sheet_51,
            R.drawable.emoji_ios_sheet_52,
            R.drawable.emoji_ios_sheet_53,
            R.drawable.emoji_ios_sheet_54,
            R.drawable.emoji_ios_sheet_55,
            R.drawable.emoji_ios_sheet_56,
            R.drawable.emoji_ios_sheet_57,
            R.drawable.emoji_ios_sheet_58,
            R.drawable.emoji_ios_sheet_59,
            R.drawable.emoji_ios_sheet_60,
        )

        /**
         * Guards only sheet decoding; LruCache synchronizes its own operations.
         */
        private val lock = Any()
        private val sheetCache = Array(61) { SoftReference<Bitmap?>(null) }
        private val bitmapCache = LruCache<Point, Bitmap>(100)
    }
}
