/*
 * Supplies the Symbols category: twelve emoji, mostly hearts plus marks, with one shortcode each,
 * from a list built once, and an English-only tab title.
 */
package app.emojicategory

import app.emoji.IosEmoji
import com.vanniktech.emoji.Emoji
import com.vanniktech.emoji.EmojiCategory

/**
 * The "Symbols" tab of the iOS emoji set; its pictures are the rows of sheet 6.
 */
class Symbols : EmojiCategory {
    /**
     * Always the same list instance, created when the companion initialises.
     */
    override val emojis: List<Emoji> get() = EMOJIS

    /**
     * Each read returns a fresh map holding only "en".
     */
    override val categoryNames: Map<String, String> get() = mapOf("en" to "Symbols")

    private companion object {
        // Entries carry 6 as the third argument and their index, 0 to 11, as the fourth. The
        // shortcode "100" is all digits.
        val EMOJIS: List<Emoji> = listOf(
            IosEmoji("❤", listOf("heart"), 6, 0, false),
            IosEmoji("🧡", listOf("orange_heart"), 6, 1, false),
            IosEmoji("💛", listOf("yellow_heart"), 6, 2, false),
            IosEmoji("💚", listOf("green_heart"), 6, 3, false),
            IosEmoji("💙", listOf("blue_heart"), 6, 4, false),
            IosEmoji("💜", listOf("purple_heart"), 6, 5, false),
            IosEmoji("💔", listOf("broken_heart"), 6, 6, false),
            IosEmoji("💕", listOf("two_hearts"), 6, 7, false),
            IosEmoji("💯", listOf("100"), 6, 8, false),
            IosEmoji("✅", listOf("white_check_mark"), 6, 9, false),
            IosEmoji("❌", listOf("x"), 6, 10, false),
            IosEmoji("❓", listOf("question"), 6, 11, false),
        )
    }
}
