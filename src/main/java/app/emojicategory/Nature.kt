package app.emojicategory

import app.emoji.IosEmoji
import com.vanniktech.emoji.Emoji
import com.vanniktech.emoji.EmojiCategory

/**
 * The "Nature" tab of the iOS emoji set; its pictures are the rows of sheet 1.
 */
class Nature : EmojiCategory {
    override val emojis: List<Emoji> get() = EMOJIS

    override val categoryNames: Map<String, String> get() = mapOf("en" to "Nature")

    private companion object {
        val EMOJIS: List<Emoji> = listOf(
            IosEmoji("🐶", listOf("dog"), 1, 0, false),
            IosEmoji("🐱", listOf("cat"), 1, 1, false),
            IosEmoji("🐭", listOf("mouse"), 1, 2, false),
            IosEmoji("🐰", listOf("rabbit"), 1, 3, false),
            IosEmoji("🦊", listOf("fox_face"), 1, 4, false),
            IosEmoji("🐻", listOf("bear"), 1, 5, false),
            IosEmoji("🐼", listOf("panda_face"), 1, 6, false),
            IosEmoji("🐨", listOf("koala"), 1, 7, false),
            IosEmoji("🌸", listOf("cherry_blossom"), 1, 8, false),
            IosEmoji("🌹", listOf("rose"), 1, 9, false),
            IosEmoji("🌻", listOf("sunflower"), 1, 10, false),
            IosEmoji("🌈", listOf("rainbow"), 1, 11, false),
        )
    }
}
