/*
 * Creates the empty map behind TextMessageViewHolder.translationCache on first access.
 */
package app.chat.holder

import java.util.HashMap

internal object TranslationCacheSupplier : () -> HashMap<String, Int> {

    override fun invoke(): HashMap<String, Int> = hashMapOf()

}
