/*
 * Routes one checked-change event to one of four targets, chosen by `kind` and fixed at
 * construction. A chip forwards the event to its two listeners. Either private media dialog stores
 * the state in `pendingCount` as 1 or 0. Any other kind treats `target` as a group message activity and asks
 * its presenter's model to toggle auto-send.
 */
package app.ui.checked

import android.widget.CompoundButton

import com.dalsavan.app.presenter.GroupMessagePresenter
import com.dalsavan.app.presenter.ToggleAutoSendObserver
import com.dalsavan.app.ui.chat.dialog.PrivateImageDialog
import com.dalsavan.app.ui.chat.dialog.PrivateVideoDialog
import com.dalsavan.app.ui.work.GroupMessageActivity
import com.google.android.material.chip.Chip
import com.google.android.material.internal.MaterialCheckable

class CheckedChangeDispatcher(
    val target: Any,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> { // chip
                // `target` must match `kind`, or this cast throws ClassCastException; the same
                // holds in every branch.
                val chip = target as Chip
                // The internal listener runs before the public one and receives the chip itself,
                // while the public listener receives `buttonView`.
                // Both listeners are private fields of the chip.
                val fields = Chip::class.java
                @Suppress("UNCHECKED_CAST")
                val internal = fields.getDeclaredField("onCheckedChangeListenerInternal")
                    .apply { isAccessible = true }.get(chip) as MaterialCheckable.OnCheckedChangeListener<Chip>?
                val listener = fields.getDeclaredField("onCheckedChangeListener")
                    .apply { isAccessible = true }.get(chip) as CompoundButton.OnCheckedChangeListener?
                internal?.onCheckedChanged(chip, isChecked)
                listener?.onCheckedChanged(buttonView, isChecked)
            }
            1 -> { // private image dialog
                val dlg = target as PrivateImageDialog
                dlg.pendingCount = if (isChecked) 1 else 0
            }
            2 -> { // private video dialog
                val dlg = target as PrivateVideoDialog
                dlg.pendingCount = if (isChecked) 1 else 0
            }
            else -> { // group message auto-send toggle
                val act = target as GroupMessageActivity
                // Only presses reach the model, so a programmatic change of the checked state does
                // not call toggleGroupMessageAutoSend again.
                if (buttonView.isPressed) {
                    // With no presenter attached, the change is dropped silently.
                    val presenter = act.presenter as GroupMessagePresenter?
                    if (presenter != null) {
                        presenter.getMessageModel().toggleGroupMessageAutoSend(
                            isChecked,
                            ToggleAutoSendObserver(presenter)
                        )
                    }
                }
            }
        }
    }
}
