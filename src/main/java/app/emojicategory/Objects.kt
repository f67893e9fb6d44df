package app.emojicategory

import app.emoji.IosEmoji
import com.vanniktech.emoji.Emoji
import com.vanniktech.emoji.EmojiCategory

/**
 * The "Objects" tab of the iOS emoji set; its pictures are the rows of sheet 5.
 */
class Objects : EmojiCategory {
    override val emojis: List<Emoji> get() = EMOJIS

    override val categoryNames: Map<String, String> get() = mapOf("en" to "Objects")

    private companion object {
        val EMOJIS: List<Emoji> = listOf(
            IosEmoji("⌚", listOf("watch"), 5, 0, false),
            IosEmoji("📱", listOf("iphone"), 5, 1, false),
            IosEmoji("💻", listOf("computer"), 5, 2, false),
            IosEmoji("📷", listOf("camera"), 5, 3, false),
            IosEmoji("💡", listOf("bulb"), 5, 4, false),
            IosEmoji("💰", listOf("moneybag"), 5, 5, false),
            IosEmoji("💎", listOf("gem"), 5, 6, false),
            IosEmoji("🎁", listOf("gift"), 5, 7, false),
            IosEmoji("🎈", listOf("balloon"), 5, 8, false),
            IosEmoji("📚", listOf("books"), 5, 9, false),
            IosEmoji("✉", listOf("envelope"), 5, 10, false),
            IosEmoji("🔑", listOf("key"), 5, 11, false),
        )
    }
}
