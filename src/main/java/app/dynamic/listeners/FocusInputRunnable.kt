/*
 * Gives the post screen's edit text focus and then asks the input method manager to show the soft
 * keyboard for that field.
 */
package app.dynamic.listeners

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.dalsavan.app.ui.dynamic.DynamicPostActivity

class FocusInputRunnable(val activity: DynamicPostActivity) : Runnable {
    override fun run() {
        activity.viewBinding.editText.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is requested first so the keyboard targets this field. SHOW_IMPLICIT is a
        // non-forced request.
        imm.showSoftInput(activity.viewBinding.editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
