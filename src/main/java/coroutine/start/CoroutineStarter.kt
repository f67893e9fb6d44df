/*
 * Starts a suspend block with its receiver right away, and reports any startup failure to the
 * completion as well as rethrowing it.
 */
package coroutine.start

import e7.resumeCancellableWith
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.a_2

abstract class CoroutineStarter {

    companion object {
        fun <R, T> start(
            block: suspend R.() -> T,
            receiver: R,
            completion: a_2<T>
        ) {
            /**
             * 如果失败就把异常交给 completion 处理，然后重新抛出
             */
            try {
                // The coroutine is created without interception, then wrapped by intercepted() so
                // that its first resume, with Unit, passes through the context's interceptor.
                block.createCoroutineUnintercepted(receiver, completion)
                    .intercepted()
                    .resumeCancellableWith(Result.success(Unit))
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }
    }
}
