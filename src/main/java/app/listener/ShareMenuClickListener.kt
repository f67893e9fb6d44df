/*
 * Routes a click on a menu entry to one fixed behaviour, chosen by the integer action given at
 * construction. The behaviour is one of: opening a page in WebStaticActivity, starting another
 * activity, toggling the view's selected state, or showing a toast. The action never changes, so
 * every click on an entry repeats the same branch. The clicked view supplies the context for each
 * launch.
 */
package app.listener

import android.content.Intent
import android.view.View
import app.repository.UserSession
import app.repository.ProgramGuidesStore
import app.repository.BasicAttrStore
import com.dalsavan.app.ui.dynamic.DynamicActivity
import com.dalsavan.app.ui.friend.SearchActivity
import com.dalsavan.app.ui.mine.FaceVerificationActivity
import com.dalsavan.app.ui.mine.FeedbackActivity
import com.dalsavan.app.ui.mine.NoInternetActivity
import com.dalsavan.app.ui.mine.WebStaticActivity
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R
import com.evlato.event.Analytics

/**
 * action picks the branch in onClick; any value not listed, such as 29 or a negative number, falls
 * to else and opens the same wallet page as 3.
 */
class ShareMenuClickListener(val action: Int) : View.OnClickListener  {

    /**
     * 当点击单个条目的时候就会回调此方法
     *
     * @param view 代表 item view
     */
    override fun onClick(view: View) {
        when(action){
            // Every web page opened here passes an empty string as the last argument.
            0, 7 -> WebStaticActivity.navigator.start(
                    view.context,
                    "https://h5.social.example" + WebStaticActivity.invitePath,
                    ""
            )
            1, 8 -> WebStaticActivity.navigator.start(
                    view.context,
                    "https://h5.social.example/new_h5/#/friend_withdraw?backClose=true&user_id=" + UserSession.current.userId(),
                    ""
            )
            // These entries have no click action
            2, 5, 9, 19 -> {
            }
            // These values open the same page as the else branch, so they behave exactly like an
            // unknown action.
            3, 6, 11, 21, 24, 25 -> WebStaticActivity.navigator.start(
                    view.context,
                    "https://h5.social.example" + WebStaticActivity.anchorWalletPath,
                    ""
            )
            4 -> {
                val context = view.context
                val intent = Intent(context, SearchActivity::class.java)
                // SearchActivity reads back the "type" extra set to 1.
                intent.putExtra("type", 1)
                context.startActivity(intent)
            }
            10 -> {
                // Only the selected flag flips, so the entry works as a toggle; nothing else is
                // stored or launched.
                view.isSelected = !view.isSelected
            }
            12, 13, 14, 15 -> ToastUtil.showRes(R.string.str_developing)

            16 -> {
                // The tips are read at click time; the safe call gives null when
                // ProgramGuidesStore holds no config.
                ToastUtil.showText(ProgramGuidesStore.getInstance().getProgramConfig()?.tips)
            }

            20, 26 -> {
                val intent = Intent(view.context, NoInternetActivity::class.java)
                // The safe call skips the launch when the view has no context.
                view.context?.startActivity(intent)
            }
            22 -> {
                val intent = Intent(view.context, FaceVerificationActivity::class.java)
                view.context?.startActivity(intent)
                // The event is logged only after the start request, with a single-entry map naming
                // the button.
                Analytics.trackEventWithParams(
                        "click_officia_msg",
                        hashMapOf("button_name" to "become_anchor")
                )
            }
            // Role 2 means the review has passed
            23 -> {
               // Only the value 2 shows the passed toast; every other value, including an unset
               // one, shows the under-review toast.
               val roleStatus = BasicAttrStore.getInstance().getInt(1,"role")

                if(roleStatus == 2 ){
                    ToastUtil.showRes(R.string.str_pass_review)
                }else{
                    ToastUtil.showRes(R.string.str_under_review)
                }

            }
            27 -> {
                view.context.startActivity(Intent(view.context, FeedbackActivity::class.java))
            }

            28 -> {
                DynamicActivity.start(view.context)
            }
            else -> {
                WebStaticActivity.navigator.start(
                        view.context,
                        "https://h5.social.example" + WebStaticActivity.anchorWalletPath,
                        ""
                )
            }
        }
    }

}
