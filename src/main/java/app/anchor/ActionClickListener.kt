/*
 * Handles clicks in one of two ways chosen by clickType: 0 finishes the target activity, and any
 * other value hides the target fragment's followersImg view and stores true under "task_list" in
 * GuideFileStore.
 */
package app.anchor

import android.view.View
import app.store.GuideFileStore
import com.dalsavan.app.ui.main.ChatGroupActivity
import com.dalsavan.common.setGone

/**
 * target is cast to the type matching clickType only when clicked, so a mismatched pair throws
 * ClassCastException at that point.
 */
class ActionClickListener(private val target: Any?, val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                (target as ChatGroupActivity).finish()
            }

            else -> {
                ((target as TaskFragment).binding.followersImg as View).setGone()
                GuideFileStore.getInstance().put(true, "task_list")
            }
        }
    }
}
