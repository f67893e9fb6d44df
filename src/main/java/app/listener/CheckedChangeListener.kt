/*
 * Routes a CompoundButton's checked state to one of three targets, chosen by the type given at
 * construction, and the target must be of the matching class. Types 1 and 2 set pendingCount on an
 * image or video dialog to 1 when checked and to 0 when unchecked. Any other type treats the
 * target as a GroupMessageActivity and asks its presenter's message model to toggle group message
 * auto-send.
 */
package app.listener

import android.widget.CompoundButton
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.presenter.GroupMessagePresenter
import com.dalsavan.app.presenter.ToggleAutoSendObserver
import com.dalsavan.app.ui.chat.dialog.PrivateImageDialog
import com.dalsavan.app.ui.chat.dialog.PrivateVideoDialog
import com.dalsavan.app.ui.work.GroupMessageActivity

/**
 * 描述 : 按 type 把选中状态的变化分发给对应的目标
 */
class CheckedChangeListener(private val target: Any, private val type: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            1 -> {
                (target as PrivateImageDialog).pendingCount = if (isChecked) 1 else 0
            }

            2 -> {
                (target as PrivateVideoDialog).pendingCount = if (isChecked) 1 else 0
            }

            else -> {
                (target as GroupMessageActivity).run {
                    // The isPressed check limits the request to changes made while the user
                    // presses the button, so calling setChecked from code sends nothing.
                    if (buttonView.isPressed) {
                        // The request's result reaches the presenter's autoSendLiveData through
                        // ToggleAutoSendObserver.
                        (presenter as GroupMessagePresenter?)?.let {
                            @Suppress("UNCHECKED_CAST")
                            it.getMessageModel().toggleGroupMessageAutoSend(
                                isChecked, ToggleAutoSendObserver(it) as BaseObserver<Any>
                            )
                        }
                    }
                }
            }
        }
    }
}
