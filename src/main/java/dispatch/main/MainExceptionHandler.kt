/*
 * Handles coroutine exceptions by passing them to the thread's uncaught-exception pre-handler, but
 * only on API 26 and 27; on other levels nothing is done with the exception. The pre-handler
 * getter is found by reflection on Thread and is accepted only if it is public and static.
 */
package dispatch.main

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class MainExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    /**
     * Starts as this to mean not looked up yet; afterwards it caches the Method or null, so
     * reflection runs only once.
     */
    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val currentPreHandler = if (Build.VERSION.SDK_INT in 26..27) {
            val preHandler = _preHandler
            val getMethod = if (preHandler !== this) preHandler as Method? else {
                runCatching {
                    // 获取异常前置处理器
                    Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").run {
                        if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)) this
                        else null
                    }
                }.getOrNull().also {
                    _preHandler = it
                }
            }
            getMethod?.invoke(null) as? Thread.UncaughtExceptionHandler
        } else {
            null
        }
        currentPreHandler?.uncaughtException(Thread.currentThread(), exception)
    }
}
