/*
 * Handles editor actions for the message input. On the Done key it hides the soft keyboard, and if
 * the text has visible characters it clears the field and asks the presenter's message model to
 * save that text.
 */
package com.dalsavan.app.ui.work

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.dalsavan.app.presenter.GroupMessagePresenter
import com.dalsavan.app.presenter.SaveGroupMessageObserver
import com.hjq.shape.view.ShapeEditText

class GroupMessageEditorActionListener(private val activity: GroupMessageActivity) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var action = activity
        // Any other action id returns false, so the framework keeps its default handling.
        var hid = false
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hid = true
            (action.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                v?.windowToken, 0
            )

            // save the typed message
            action.run {
                val content = binding.etMessage.text.toString()
                // Example: "  " trims to empty, so nothing is cleared or saved, but the Done
                // action is still consumed.
                if (content.trim().isNotEmpty()) {
                    // The text was already copied into content, so clearing the field does not
                    // change what gets saved.
                    binding.etMessage.editableText.clear()
                    showLoadingDialog(); (presenter as GroupMessagePresenter?)?.run {
                        messageModel.value.saveGroupMessage(
                            content,
                            SaveGroupMessageObserver(this)
                        )
                    }
                }
            }
        }
        return hid
    }
}
