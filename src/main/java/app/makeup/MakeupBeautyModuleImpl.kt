/*
 * Makeup module that checks a removed flag before most public calls. It turns value, lip-texture,
 * remove and clear requests into Message objects handled on its own HandlerThread, while addMakeup
 * runs a TaskRunnable through ThreadUtils instead. setValue and changeLipTextureType first ask
 * MakeupStateChecker whether the makeup type is available and silently drop the request when it is
 * not. removeModule queues a final clear, quits the looper and sets removed, after which
 * addMakeup, setValue, changeLipTextureType and removeMakeup return early.
 */
package app.makeup

import app.miverel.ProcessorFactory
import app.dispatch.TaskRunnable
import beauty.params.BeautyParamRegistry
import util.LazyFactory
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import com.galravan.baseutil.thread.ThreadUtils
import com.galravan.beauty.module.beauty.MakeupType
import com.galravan.beauty.module.makeup.IMakeupBeautyModule

class MakeupBeautyModuleImpl : IMakeupBeautyModule() {
    private val msgAdd = 1
    private val msgSetValue = 2
    private val msgChangeLip = 3
    private val msgRemove = 4
    private val msgClear = 5
    private var removed = false
    /**
     * Both helpers are created lazily, on first use, through LazyFactory.
     */
    private val authLazy = LazyFactory.create(ProcessorFactory.MAKEUP_PARAMS)
    private val rangeCheckLazy =
        LazyFactory.create(ProcessorFactory.CV_BOXES_A)
    private val iAuth: MakeupStateChecker get() = authLazy.value
    private val rangeCheck: BeautyParamRegistry get() = rangeCheckLazy.value

    /**
     * Logs on every read after removal, so each rejected call leaves a trace.
     */
    private val isActive: Boolean
        get() {
            if (removed) {
                Log.v("mediaRender", "module has been removed and can't use anymore!")
            }
            return !removed
        }

    override fun addMakeup(path: String) {
        if (!isActive) {
            return
        }
        ThreadUtils.execute(
            2,
            TaskRunnable(
                20,
                this,
                path
            )
        )
    }

    override fun setValue(type: MakeupType, value: Float) {
        if (!isActive) {
            return
        }
        // validateValue runs before the availability check, so it also sees values for types that
        // are then dropped.
        rangeCheck.validateValue(type.type, value)
        if (iAuth.isTypeAvailable(type.type)) {
            val message = Message.obtain()
            message.what = msgSetValue
            message.obj = SetValueHolder(type, `value`)
            handler.sendMessage(message)
        }
    }

    override fun changeLipTextureType(lipType: Int) {
        if (!isActive) {
            return
        }
        if (!iAuth!!.isTypeAvailable(MakeupType.MAKEUP_LIP.type)) {
            return
        }
        val message = Message.obtain()
        message.what = msgChangeLip
        message.obj = lipType
        handler.sendMessage(message)
    }

    override fun removeMakeup(type: MakeupType) {
        if (!isActive) {
            return
        }
        val message = Message.obtain()
        message.what = msgRemove
        message.obj = type
        handler.sendMessage(message)
    }

    override fun clear() {
        val message = Message.obtain()
        message.what = msgClear
        handler.sendMessage(message)
    }

    override fun removeModule() {
        val message = Message.obtain()
        message.what = msgClear
        handler.sendMessage(message)
        // quitSafely still handles messages already queued, including the clear just sent, before
        // the looper stops.
        handler.looper.quitSafely()
        super.removeModule()
        removed = true
    }

    /**
     * Returning true from the callback tells the Handler the message is consumed, so handleMessage
     * is not called.
     */
    private val handler: Handler =
        Handler(handlerThread.getLooper(), Handler.Callback { msg ->
            doMessage(msg)
            true
        })

    /**
     * Each read of this getter starts a new HandlerThread; only the handler initialiser reads it,
     * so each module gets one thread.
     */
    private val handlerThread: HandlerThread
        get() {
            val handlerThread = HandlerThread("MakeupBeautyModuleThread")
            handlerThread.start()
            return handlerThread!!
        }

    protected fun doMessage(msg: Message) {
    }
}
