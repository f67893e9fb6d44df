/*
 * An edit text that takes focus and opens the soft keyboard on every finger release, and that
 * clears the no-fullscreen flag from the editor options it reports to the input method.
 */
package com.dalsavan.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

class ForceFocusEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    init {
        // 关键初始化步骤
        isFocusable = true
        isFocusableInTouchMode = true
    }

    // 显示软键盘
    private fun showSoftKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }

    // 强制允许输入连接
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val connection = super.onCreateInputConnection(outAttrs)
        // 移除禁止全屏输入的标志
        outAttrs.imeOptions = outAttrs.imeOptions and
                EditorInfo.IME_FLAG_NO_FULLSCREEN.inv()
        return connection!!
    }

    // 处理点击后的焦点请求
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The superclass handles the touch first, and its result is returned unchanged.
        val result = super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            requestFocus()
            showSoftKeyboard()
        }
        return result
    }
}
