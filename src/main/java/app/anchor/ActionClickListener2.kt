package app.anchor

import android.view.View
import app.chat.handlers.TabTaskRunnable
import com.dalsavan.app.ui.dialog.ClearHistoryDialog
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus

class ActionClickListener2(val owner: MessageFragment, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = ClearHistoryDialog()
                dialog.onConfirm = PresenterClickAction(owner)
                dialog.showDialog(owner.context, null)
            }
            else -> {
                EventBus.instance.post(Event(6217, 2))
                (owner.binding?.firstView as View?)?.postDelayed(TabTaskRunnable(1), 100L)
            }
        }
    }
}
