package rx

import io.reactivex.functions.Consumer

/** Hands each tick of a countdown to its callback; kind tells the countdowns apart. */
class TickConsumer(private val kind: Int, private val onTick: (Long?) -> Unit) : Consumer<Long> {
    override fun accept(tick: Long) {
        onTick(tick)
    }
}
