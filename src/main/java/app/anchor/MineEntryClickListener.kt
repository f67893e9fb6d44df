/*
 * Handles clicks for several entries, routed by clickType. Type 0 opens the dynamic screen. Type 1
 * shows the fragment's popup on the today-tips view. Types 2 and 3 show a tips dialog. Type 4
 * opens the beauty screen or the reward-rank screen, depending on a config flag. Type 5 and any
 * other value open the level screen with different source extras. Types 1 to 3 first record a
 * notice-click event with their own key.
 */
package app.anchor

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dalsavan.app.call.RtcBeautyConfig
import com.dalsavan.app.ui.dialog.TipsDialog
import com.dalsavan.app.ui.dynamic.DynamicActivity
import com.dalsavan.app.ui.mine.BeautyFaceActivity
import com.dalsavan.app.ui.mine.level.LevelActivity
import com.dalsavan.app.ui.play.RewardRankActivity

class MineEntryClickListener(private val fragment: AnchorFragment, val clickType: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> DynamicActivity.Companion.start(fragment.requireContext())
            1 -> {
                AnchorFragment.trackNoticeClick("todays_data")
                // When popupWindow is null, nothing is shown, but the click has already been
                // tracked.
                fragment.popupWindow?.show(fragment.binding.todayTipsAnchor as TextView)
            }
            2 -> {
                AnchorFragment.trackNoticeClick("outside_total")
                val dialog = TipsDialog()
                val context = fragment.context
                val args = Bundle()
                // Type 2 reads todayCallDuration and type 3 reads totalCallDuration; when that
                // object is null, both title and msg go into the bundle as null.
                args.putString("title", fragment.todayCallDuration?.title)
                args.putString("msg", fragment.todayCallDuration?.tips)
                dialog.showDialog(context, args)
            }
            3 -> {
                AnchorFragment.trackNoticeClick("outside_average")
                val dialog = TipsDialog()
                val context = fragment.context
                val args = Bundle()
                args.putString("title", fragment.totalCallDuration?.title)
                args.putString("msg", fragment.totalCallDuration?.tips)
                dialog.showDialog(context, args)
            }
            4 -> {
                if (RtcBeautyConfig.USE_COSMOS_BEAUTY) {
                    fragment.startActivity(Intent(fragment.context, BeautyFaceActivity::class.java))
                } else {
                    // The intent is built from the clicked view's context but started through the
                    // fragment's context, so nothing opens if the fragment has no context.
                    val intent = Intent(view.context, RewardRankActivity::class.java)
                    fragment.context?.startActivity(intent)
                }
            }
            5 -> {
                // Both level branches open the same activity; only the source extra differs,
                // "today_data" here and "level_board" for every unmatched clickType.
                val intent = Intent(view.context, LevelActivity::class.java)
                intent.putExtra("source", "today_data")
                fragment.startActivity(intent)
            }
            else -> {
                val intent = Intent(view.context, LevelActivity::class.java)
                intent.putExtra("source", "level_board")
                fragment.startActivity(intent)
            }
        }
    }
}
