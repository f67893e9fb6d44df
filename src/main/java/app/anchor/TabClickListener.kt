package app.anchor

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.StringUtils2
import com.dalsavan.app.ui.chat.dialog.IntimacyExplainDialog
import com.dalsavan.app.ui.mine.MineLikeActivity
import com.dalsavan.app.ui.view.BaseTrackFragment
import com.dalsavan.app.ui.view.quickreply.QuickReplyDialog
import com.dalsavan.app.ui.view.quickreply.QuickReplyTabClick
import com.dalsavan.common.framework.PagerPresenter
import com.dalsavan.common.setGone
import com.evlato.event.Analytics

class TabClickListener(
    val position: Int,
    val kind: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as MessageFragment
                val value by fragment.unreadView
                value.setGone()
                fragment.binding?.let {
                    (it.seventhView as ViewPager2).setCurrentItem(position, false)
                }
            }
            1 -> {
                val fragment = target as UserPageFragment
                val s = when (position) {
                    0 -> "active_user"
                    1 -> "friends"
                    2 -> "followed"
                    3 -> "followers"
                    else -> ""
                }
                Analytics.trackEventWithParams(
                    "click_user_list_tab",
                    hashMapOf<String, String>(
                        Pair("tab_type", s)
                    )
                )
                (fragment.binding.random as ViewPager2).setCurrentItem(position, false)
            }
            2 -> {
                val fragment = target as WorkTableFragment
                (fragment.binding.fourth as ViewPager2).setCurrentItem(position, false)
            }
            4 -> {
                val dialog = target as IntimacyExplainDialog
                val position = position
                dialog.dialogBinding.viewPager2.currentItem = position
                dialog.dialogBinding.ivTopImg.setImageResource(
                    dialog.resources.getIdentifier(
                        StringUtils2.indexedName(
                            position,
                            "bg_initmate_explain_"
                        ), "drawable", dialog.context?.packageName
                    )
                )
            }
            5 -> {
                val activity = target as MineLikeActivity
                (activity.binding?.random as ViewPager2?)?.currentItem = position
                val frag = (activity.pagerAdapter?.fragments?.get(position)) as BaseTrackFragment?
                (frag?.presenter as PagerPresenter<*, *>?)?.loadMore()
            }
            else -> {
                val dialog = target as QuickReplyDialog
                QuickReplyTabClick.onTabClick(dialog, position, view)
            }
        }
    }
}
