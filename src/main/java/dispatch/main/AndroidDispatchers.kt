/*
 * Creates a main-thread coroutine dispatcher once, on first use, from a Handler that posts
 * asynchronous messages, which Looper sync barriers don't hold back; main is null if creation
 * throws.
 */
package dispatch.main

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object AndroidDispatchers {

    /** 编舞专员 */
    @Volatile
    private var choreographer: Choreographer? = null

    val main: HandlerDispatcher?

    init {
        // 主线程 dispatcher，创建失败时为 null
        main = runCatching {
            HandlerContext(createMainHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    fun createMainHandler(looper: Looper): Handler {
        // API 28 and up call the createAsync factory by reflection; older levels use the hidden
        // constructor whose true argument marks messages async, and fall back to a plain Handler
        // when it is absent.
        return when {
            // 异步线程 高版本
            Build.VERSION.SDK_INT >= 28 -> Handler::class.java.getDeclaredMethod(
                "createAsync", Looper::class.java
            ).invoke(null, looper) as Handler

            else -> {
                // 异步线程低版本
                val declaredConstructor: Constructor<Handler> = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, Boolean::class.java
                    )
                } catch (e: NoSuchMethodException) {
                    return Handler(looper)
                }
                declaredConstructor.newInstance(looper, null, true)
            }
        }
    }
}
