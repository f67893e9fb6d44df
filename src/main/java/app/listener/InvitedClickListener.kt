/*
 * Handles clicks on the invite screen, with index choosing the action. It can open AnchorsActivity
 * filtered by an AnchorState, copy the invite text, fetch open unions and watch the result, show
 * the share dialog, or close the screen. Text is read straight from the activity's contentBinding
 * and from its presenter. The listener therefore only works once InvitedActivity has inflated its
 * bindings.
 */
package app.listener

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.dalsavan.app.presenter.ShareInvitedPresenter
import com.dalsavan.app.ui.friend.AnchorState
import com.dalsavan.app.ui.friend.AnchorsActivity
import com.dalsavan.app.ui.shareinvite.InvitedActivity
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R
import com.evlato.event.Analytics

/**
 * Indexes 0 and 1 and any value other than 2 to 5 differ only in the AnchorState sent to
 * AnchorsActivity.
 */
class InvitedClickListener(val activity: InvitedActivity,val index:Int) : View.OnClickListener {
    // One observer for all taps, so a repeated tap does not register another one.
    private val unionsObserver by lazy { ShareInvitedObserver(activity,0) }

    override fun onClick(view: View?) {
        when(index){
            0 ->{
                val type = AnchorState.TODAY
                val jointIntent = Intent(activity, AnchorsActivity::class.java)
                // AnchorsActivity receives the chosen AnchorState under the "state_anchors" key.
                jointIntent.putExtra("state_anchors", type)
                activity.startActivity(jointIntent)
            }
            1 ->{
                val type = AnchorState.TOTAL
                val jointIntent = Intent(activity, AnchorsActivity::class.java)
                jointIntent.putExtra("state_anchors", type)
                activity.startActivity(jointIntent)
            }
            2 ->{
                val data = (activity.contentBinding.tvCopyContent as TextView).text.toString()
                // Empty text skips both the copy and the toast, so the clipboard keeps its
                // previous content.
                if (data.isNotEmpty()) {
                    // The clip label is left empty; only the copied text is used.
                    val clipData = ClipData.newPlainText("", data)
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // 把数据集传入
                    clipboard.setPrimaryClip(clipData)
                    ToastUtil.showText(activity.getString(R.string.str_copied))
                }
            }
            // getOpenUnions starts the request, then a ShareInvitedObserver with index 0 watches
            // openUnionsState. It is tied to the activity's lifecycle, so delivery stops when the
            // screen is destroyed. A null presenter skips both calls.
            3 ->{
                (activity.presenter as ShareInvitedPresenter?)?.getOpenUnions()
                (activity.presenter as ShareInvitedPresenter?)?.openUnionsLiveData?.value
                    ?.observe(activity, unionsObserver)
            }
            4 ->{
                // Both proportions are passed as the displayed text, not parsed numbers. They go
                // into the bundle alongside the activity's share content and link.
                val spendProp = (activity.contentBinding.tvSpendProp as TextView).text.toString()
                val incomeProp = (activity.contentBinding.tvIncomeProp as TextView).text.toString()
                InviteShareDialog().showDialog(activity, bundleOf(
                        "spend_prop" to spendProp, "income_prop" to incomeProp, "share_content" to activity.shareContent ,"my_link" to activity.inviteLink))
                // The event is logged after the dialog is requested.
                Analytics.trackEvent("popup_share_link")
            }
            5 ->{
                 activity.finish()
            }
            else ->{
                val type = AnchorState.ACTIVE
                val jointIntent = Intent(activity, AnchorsActivity::class.java)
                jointIntent.putExtra("state_anchors", type)
                activity.startActivity(jointIntent)
            }
        }
    }
}
