/*
 * Shows toasts from the app context and, before each one is shown, swaps the toast's internal
 * handler for a wrapper that catches exceptions thrown while its messages are dispatched. The two
 * reflected fields are looked up once, when the object is first used. hookToast then reads the
 * toast's TN object and its handler through those fields and writes the wrapper back. Every show
 * method and alias goes through this hook and also catches its own exceptions, printing them
 * instead of throwing.
 */
package com.dalsavan.common

import android.os.Handler
import android.os.Message
import android.widget.Toast
import java.lang.reflect.Field

object ToastUtil {

    // 通过反射替换Toast内部TN对象的mHandler，
    //捕获其分发消息时抛出的异常
    private var tnField: Field? = null
    /**
     * Stays null when the field lookup fails. Every hookToast call then throws inside its try and
     * leaves the toast unwrapped.
     */
    private var handlerField: Field? = null

    init {
        try {
            tnField = Toast::class.java.getDeclaredField("mTN")
                .apply { isAccessible = true }//反射Toast中的mTN属性
            handlerField = tnField?.type?.getDeclaredField("mHandler")//反射TN类型中的mHandler属性
                ?.apply { isAccessible = true }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hookToast(toast: Toast) {
        try {
            val mTN = tnField?.get(toast)
            // The cast throws when either field is missing, so the toast keeps its own handler.
            val mHandler = handlerField?.get(mTN) as Handler
            handlerField?.set(mTN, SafelyHandlerWrapper(mHandler))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * calling hookToast. That constructor throws when the thread has no looper, and the failure is
     * caught in hookToast.
     */
    private class SafelyHandlerWrapper(private val delegate: Handler) : Handler() {
        override fun dispatchMessage(msg: Message) {
            try {
                // The base dispatch either runs a message's callback or calls handleMessage below,
                // so exceptions from either path end up here.
                super.dispatchMessage(msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun handleMessage(msg: Message) {
            // Forwards to the original handler so its handling still runs.
            delegate.handleMessage(msg)
        }
    }

    fun showLongToast(resId: Int) {
        try {
            Toast.makeText(BaseApp.getAppContext(), resId, Toast.LENGTH_LONG)
                .also { hookToast(it) }.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showLongToast(text: String) {
        try {
            Toast.makeText(BaseApp.getAppContext(), text, Toast.LENGTH_LONG)
                .also { hookToast(it) }.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showShortToast(resId: Int) {
        try {
            Toast.makeText(BaseApp.getAppContext(), resId, Toast.LENGTH_SHORT)
                .also { hookToast(it) }.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showShortToast(text: String) {
        try {
            Toast.makeText(BaseApp.getAppContext(), text, Toast.LENGTH_SHORT)
                .also { hookToast(it) }.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun prepareToast(toast: Toast) = hookToast(toast)

    private fun showShort(text: CharSequence?) {
        try {
            Toast.makeText(BaseApp.getAppContext(), text, Toast.LENGTH_SHORT)
                .also { hookToast(it) }.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun show(text: String?) = showShort(text)

    @JvmStatic
    fun showToast(text: String?) = showShort(text)

    @JvmStatic
    fun showText(text: String?) = showShort(text)

    @JvmStatic
    fun showError(text: String?) = showShort(text)

    @JvmStatic
    fun showErrorToast(text: String?) = showShort(text)

    @JvmStatic
    fun showMessage(text: String?) = showShort(text)

    @JvmStatic
    fun showTip(text: String?) = showShort(text)

    @JvmStatic
    fun showToastText(text: String?) = showShort(text)

    @JvmStatic
    fun toast(text: String?) = showShort(text)

    @JvmStatic
    fun show(resId: Int) = showShortToast(resId)

    @JvmStatic
    fun showToast(resId: Int) = showShortToast(resId)

    @JvmStatic
    fun showRes(resId: Int) = showShortToast(resId)

    @JvmStatic
    fun showToastRes(resId: Int) = showShortToast(resId)

    @JvmStatic
    fun showTextRes(resId: Int) = showShortToast(resId)

    @JvmStatic
    fun showStringRes(resId: Int) = showShortToast(resId)

    @JvmStatic
    fun showMessageRes(resId: Int) = showShortToast(resId)
}
