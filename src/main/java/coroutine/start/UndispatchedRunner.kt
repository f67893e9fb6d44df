/*
 * Runs a block on the caller's thread for the coroutine self and turns its immediate result into
 * either COROUTINE_SUSPENDED or a final value.
 */
package coroutine.start

import b7.j_2
import e7.y_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.z_2

internal object UndispatchedRunner {

    inline fun <T, R> runUndispatched(self: y_2<T>, receiver: R, block: Function2<R, Continuation<T>, Any?>): Any? {
        val result = try {
            block(receiver, self)
        } catch (t: Throwable) {
            // A thrown error is wrapped with j_2 and then goes through the same completion step as
            // a normal result.
            j_2(t, false)
        }
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        // Force completion
        val state = self.makeCompletingOnce(result)
        // If makeCompletingOnce returns z_2.b, the caller gets COROUTINE_SUSPENDED instead of a
        // value.
        if (state === z_2.b) return COROUTINE_SUSPENDED
        // an exceptional state is rethrown
        if (state is j_2) throw state.a
        return z_2.a(state)
    }
}
