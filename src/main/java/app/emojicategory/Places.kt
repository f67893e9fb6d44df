/*
 * Supplies the Travel category: twelve emoji from a fixed list that is built once, each with a
 * single shortcode, plus an English-only tab title.
 */
package app.emojicategory

import app.emoji.IosEmoji
import com.vanniktech.emoji.Emoji
import com.vanniktech.emoji.EmojiCategory

/**
 * The "Travel" tab of the iOS emoji set; its pictures are the rows of sheet 4.
 */
class Places : EmojiCategory {
    /**
     * Hands out the same shared list on each read rather than building a new one.
     */
    override val emojis: List<Emoji> get() = EMOJIS

    /**
     * A new map with only an "en" entry is built per read.
     */
    override val categoryNames: Map<String, String> get() = mapOf("en" to "Travel")

    private companion object {
        // The third argument is 4 throughout, the fourth counts 0 to 11 in list order, and every
        // entry ends with false.
        val EMOJIS: List<Emoji> = listOf(
            IosEmoji("🚗", listOf("car"), 4, 0, false),
            IosEmoji("🚕", listOf("taxi"), 4, 1, false),
            IosEmoji("🚌", listOf("bus"), 4, 2, false),
            IosEmoji("🚓", listOf("police_car"), 4, 3, false),
            IosEmoji("🚑", listOf("ambulance"), 4, 4, false),
            IosEmoji("✈", listOf("airplane"), 4, 5, false),
            IosEmoji("🚀", listOf("rocket"), 4, 6, false),
            IosEmoji("🚢", listOf("ship"), 4, 7, false),
            IosEmoji("🏠", listOf("house"), 4, 8, false),
            IosEmoji("🏖", listOf("beach_with_umbrella"), 4, 9, false),
            IosEmoji("🗽", listOf("statue_of_liberty"), 4, 10, false),
            IosEmoji("🌃", listOf("night_with_stars"), 4, 11, false),
        )
    }
}
