package app.emojicategory

import app.emoji.IosEmoji
import com.vanniktech.emoji.Emoji
import com.vanniktech.emoji.EmojiCategory

/**
 * The "Activities" tab of the iOS emoji set; its pictures are the rows of sheet 3.
 */
class Activity : EmojiCategory {
    override val emojis: List<Emoji> get() = EMOJIS

    override val categoryNames: Map<String, String> get() = mapOf("en" to "Activities")

    private companion object {
        val EMOJIS: List<Emoji> = listOf(
            IosEmoji("⚽", listOf("soccer"), 3, 0, false),
            IosEmoji("🏀", listOf("basketball"), 3, 1, false),
            IosEmoji("🏈", listOf("football"), 3, 2, false),
            IosEmoji("⚾", listOf("baseball"), 3, 3, false),
            IosEmoji("🎾", listOf("tennis"), 3, 4, false),
            IosEmoji("🏐", listOf("volleyball"), 3, 5, false),
            IosEmoji("🎱", listOf("8ball"), 3, 6, false),
            IosEmoji("🏓", listOf("ping_pong"), 3, 7, false),
            IosEmoji("🎮", listOf("video_game"), 3, 8, false),
            IosEmoji("🎲", listOf("game_die"), 3, 9, false),
            IosEmoji("🎤", listOf("microphone"), 3, 10, false),
            IosEmoji("🎧", listOf("headphones"), 3, 11, false),
        )
    }
}
