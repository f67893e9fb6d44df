package app.emojicategory

import app.emoji.IosEmoji
import com.vanniktech.emoji.Emoji
import com.vanniktech.emoji.EmojiCategory

/**
 * The "Flags" tab of the iOS emoji set; its pictures are the rows of sheet 7.
 */
class Flags : EmojiCategory {
    override val emojis: List<Emoji> get() = EMOJIS

    override val categoryNames: Map<String, String> get() = mapOf("en" to "Flags")

    private companion object {
        val EMOJIS: List<Emoji> = listOf(
            IosEmoji("🏳", listOf("white_flag"), 7, 0, false),
            IosEmoji("🏴", listOf("black_flag"), 7, 1, false),
            IosEmoji("🏁", listOf("checkered_flag"), 7, 2, false),
            IosEmoji("🚩", listOf("triangular_flag_on_post"), 7, 3, false),
            IosEmoji("🇺🇸", listOf("us"), 7, 4, false),
            IosEmoji("🇬🇧", listOf("gb"), 7, 5, false),
            IosEmoji("🇮🇳", listOf("in"), 7, 6, false),
            IosEmoji("🇧🇷", listOf("br"), 7, 7, false),
            IosEmoji("🇫🇷", listOf("fr"), 7, 8, false),
            IosEmoji("🇩🇪", listOf("de"), 7, 9, false),
            IosEmoji("🇯🇵", listOf("jp"), 7, 10, false),
            IosEmoji("🇨🇳", listOf("cn"), 7, 11, false),
        )
    }
}
