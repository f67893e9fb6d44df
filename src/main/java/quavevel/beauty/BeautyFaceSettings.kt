package quavevel.beauty

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dalsavan.quavevel.QuaveVelInitFinishedListener
import com.dalsavan.quavevel.QuaveVelSdkDelegate
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The QuaveVel beauty SDK for the whole process: one delegate, initialised once off the main
 * thread (its licence check decides Ready or Failed), with listeners told the outcome on the
 * main thread.
 */
object BeautyFaceSettings {

    @Volatile
    var state: QuaveVelSdkState = QuaveVelSdkState.Idle
        private set

    val sdkDelegate: Lazy<QuaveVelSdkDelegate> = lazy { FaceBeautyDelegate() }

    val initFinishedListeners: MutableList<QuaveVelInitFinishedListener> = CopyOnWriteArrayList()

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Beauty is on for every call; the SDK itself gates what it does by its state. */
    fun isEnabled(): Boolean = true

    fun isSdkReady(): Boolean = state == QuaveVelSdkState.Ready

    fun addInitFinishedListener(listener: QuaveVelInitFinishedListener) {
        initFinishedListeners.add(listener)
    }

    /** Starts the SDK's init unless it is running or done; a failed init may be started again. */
    @Synchronized
    fun initSdk(context: Context) {
        if (state == QuaveVelSdkState.Initializing || state == QuaveVelSdkState.Ready) return
        state = QuaveVelSdkState.Initializing
        val appContext = context.applicationContext
        Thread({
            val ok = sdkDelegate.value.initPlayer(appContext) == 0
            state = if (ok) QuaveVelSdkState.Ready else QuaveVelSdkState.Failed
            mainHandler.post {
                initFinishedListeners.forEach { it.onInitFinished(ok) }
            }
        }, "quavevel-init").start()
    }
}
