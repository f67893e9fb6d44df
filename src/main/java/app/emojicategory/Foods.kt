package app.emojicategory

import app.emoji.IosEmoji
import com.vanniktech.emoji.Emoji
import com.vanniktech.emoji.EmojiCategory

/**
 * The "Food" tab of the iOS emoji set; its pictures are the rows of sheet 2.
 */
class Foods : EmojiCategory {
    override val emojis: List<Emoji> get() = EMOJIS

    override val categoryNames: Map<String, String> get() = mapOf("en" to "Food")

    private companion object {
        val EMOJIS: List<Emoji> = listOf(
            IosEmoji("🍏", listOf("green_apple"), 2, 0, false),
            IosEmoji("🍎", listOf("apple"), 2, 1, false),
            IosEmoji("🍊", listOf("tangerine"), 2, 2, false),
            IosEmoji("🍋", listOf("lemon"), 2, 3, false),
            IosEmoji("🍌", listOf("banana"), 2, 4, false),
            IosEmoji("🍉", listOf("watermelon"), 2, 5, false),
            IosEmoji("🍇", listOf("grapes"), 2, 6, false),
            IosEmoji("🍓", listOf("strawberry"), 2, 7, false),
            IosEmoji("🍕", listOf("pizza"), 2, 8, false),
            IosEmoji("🍔", listOf("hamburger"), 2, 9, false),
            IosEmoji("🍰", listOf("cake"), 2, 10, false),
            IosEmoji("☕", listOf("coffee"), 2, 11, false),
        )
    }
}
