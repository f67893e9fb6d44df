/*
 * Supplies the Faces category to the emoji library: sixteen face emoji from a fixed list that is
 * built once, each with one shortcode, plus an English-only tab title.
 */
package app.emojicategory

import app.emoji.IosEmoji
import com.vanniktech.emoji.Emoji
import com.vanniktech.emoji.EmojiCategory

/**
 * The "Faces" tab of the iOS emoji set; its pictures are the rows of sheet 0.
 */
class People : EmojiCategory {
    /**
     * Returns the companion's list itself on every read, so all callers share one instance.
     */
    override val emojis: List<Emoji> get() = EMOJIS

    /**
     * Builds a new one-entry map on each read; "en" is the only key.
     */
    override val categoryNames: Map<String, String> get() = mapOf("en" to "Faces")

    private companion object {
        // The fourth IosEmoji argument equals the entry's index, 0 to 15. The third argument is 0
        // and the last is false in every entry.
        val EMOJIS: List<Emoji> = listOf(
            IosEmoji("😀", listOf("grinning"), 0, 0, false),
            IosEmoji("😃", listOf("smiley"), 0, 1, false),
            IosEmoji("😄", listOf("smile"), 0, 2, false),
            IosEmoji("😁", listOf("grin"), 0, 3, false),
            IosEmoji("😆", listOf("laughing"), 0, 4, false),
            IosEmoji("😅", listOf("sweat_smile"), 0, 5, false),
            IosEmoji("😂", listOf("joy"), 0, 6, false),
            IosEmoji("🙂", listOf("slightly_smiling_face"), 0, 7, false),
            IosEmoji("😉", listOf("wink"), 0, 8, false),
            IosEmoji("😊", listOf("blush"), 0, 9, false),
            IosEmoji("😍", listOf("heart_eyes"), 0, 10, false),
            IosEmoji("😘", listOf("kissing_heart"), 0, 11, false),
            IosEmoji("😋", listOf("yum"), 0, 12, false),
            IosEmoji("😎", listOf("sunglasses"), 0, 13, false),
            IosEmoji("😢", listOf("cry"), 0, 14, false),
            IosEmoji("😭", listOf("sob"), 0, 15, false),
        )
    }
}
