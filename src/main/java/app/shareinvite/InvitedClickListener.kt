/*
 * Routes clicks on the invite screen by an integer action code fixed at construction, not by the
 * clicked view, since v is never read. Three codes open AnchorsActivity with a different
 * AnchorState. The others copy a link to the clipboard, open ShareInviteDialog with texts read
 * from the activity's views, ask the presenter for unions and observe the result, or close the
 * screen.
 */
package app.shareinvite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.chat.handlers.ActivityObserver
import com.dalsavan.app.presenter.ShareInvitedPresenter
import com.dalsavan.app.ui.friend.AnchorState
import com.dalsavan.app.ui.friend.AnchorsActivity
import com.dalsavan.app.ui.shareinvite.InvitedActivity
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.base.BaseNewDialog
import com.dalsavan.social.R
import com.evlato.event.Analytics

class InvitedClickListener(
        private val activity: InvitedActivity,
        private val action: Int
) : View.OnClickListener {

    /**
     * Lazy, so one observer instance is created on first use and reused on every later action-3
     * click instead of a new one per click.
     */
    private val unionsObserver by lazy { ActivityObserver(activity, 1) }

    override fun onClick(v: View?) {
        when (action) {
            /** 总计 */
            1 -> {
                val state = AnchorState.TOTAL
                val intent = Intent(activity, AnchorsActivity::class.java)
                // The state travels under the state_anchors key, the same key the today branch and
                // the fallback branch use.
                intent.putExtra("state_anchors", state)
                activity.startActivity(intent)
            }
            /** 今天 */
            0 -> {
                val state = AnchorState.TODAY
                val intent = Intent(activity, AnchorsActivity::class.java)
                intent.putExtra("state_anchors", state)
                activity.startActivity(intent)
            }
            2 -> {
                activity.contentBinding.run {
                    val link = (sixthView as TextView).text.toString()
                    // An empty label copies nothing and shows no toast.
                    if (link.isNotEmpty()) {
                        val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        cmb.setPrimaryClip(ClipData.newPlainText("", link))
                        ToastUtil.show(activity.getString(R.string.str_copied))
                    }
                }
            }
            4 -> {
                activity.contentBinding.run {
                    val spendText = (fourthView as TextView).text.toString()
                    val income = (thirdView as TextView).text.toString()
                    val dialog: BaseNewDialog = ShareInviteDialog()
                    // These keys are the ones ShareInviteDialog.parseBundle reads; renaming a key
                    // on one side leaves that dialog field as an empty string.
                    val bundle = Bundle().apply {
                        putString("spend_prop", spendText)
                        putString("income_prop", income)
                        putString("share_content", activity.lastUrl)
                        putString("my_link", activity.shareText)
                    }
                    dialog.showDialog(activity, bundle)
                    Analytics.trackEvent("popup_share_link")
                }
            }
            // The nullable cast skips both calls when presenter is null, but a non-null presenter
            // of another type throws ClassCastException. If openUnionsLiveData is null, the
            // request is still sent but nothing observes its result.
            3 -> {
                (activity.presenter as ShareInvitedPresenter?)?.getOpenUnions()
                (activity.presenter as ShareInvitedPresenter?)?.openUnionsLiveData?.observe(activity, unionsObserver)
            }
            //返回
            5 -> {
                activity.finish()
            }
            /** 活跃 */
            else -> {
                // Any code not matched above, such as 6 or -1, lands here and opens the active
                // list.
                val state = AnchorState.ACTIVE
                val intent = Intent(activity, AnchorsActivity::class.java)
                intent.putExtra("state_anchors", state)
                activity.startActivity(intent)
            }
        }
    }
}
