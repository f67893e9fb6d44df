package app.chat.holder

import java.util.HashMap
import kotlin.jvm.functions.Function0

/**
 * Each invoke returns a new, empty map of message id to position.
 */
internal object PendingTranslationSupplier : Function0<HashMap<String, Int>> {
    override fun invoke(): HashMap<String, Int> = hashMapOf()
}
