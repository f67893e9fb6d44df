/*
 * Shows invited-ranking rows with an avatar, nickname, score and rank label, inflating each row
 * from item_share_rank and binding it through a holder that builds its binding by hand. bindHolder
 * asks the holder for a binding once per field, so each call repeats all four child view lookups.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.dispatch.StringUtils2
import app.ui.binding.ShareRankItemBinding
import views.ViewFinder
import com.dalsavan.app.entity.InvitedRankUser
import com.dalsavan.app.ui.shareinvite.InvitedRankActivity
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.imageloader.CircularImageView
import com.dalsavan.social.R

class InvitedRankAdapter(val activity: InvitedRankActivity) :
    BaseAdapter<InvitedRankUser.RankUser, ShareRankItemBinding>(activity) {

    class RankHolder(view: View) : BaseAdapter.BaseHolder<ShareRankItemBinding>(view) {
        override fun getBinding(): ViewBinding? {
            val itemView = this.itemView
            // id always holds the view currently being looked up, so when a lookup returns null
            // the exception below names that first missing view. For example, a missing name_tv
            // leaves id at R.id.name_tv.
            var id = R.id.avatar_img
            val avatarImg = ViewFinder.findChildView(R.id.avatar_img, itemView) as CircularImageView?
            if (avatarImg != null) {
                id = R.id.index_tv
                val indexTv = ViewFinder.findChildView(R.id.index_tv, itemView) as TextView?
                if (indexTv != null) {
                    id = R.id.name_tv
                    val nameTv = ViewFinder.findChildView(R.id.name_tv, itemView) as TextView?
                    if (nameTv != null) {
                        id = R.id.reward_tv
                        val rewardTv = ViewFinder.findChildView(R.id.reward_tv, itemView) as TextView?
                        if (rewardTv != null) {
                            // The row root must be a ConstraintLayout, or this cast throws.
                            return ShareRankItemBinding(itemView as ConstraintLayout, avatarImg, indexTv, nameTv, rewardTv)
                        }
                    }
                }
            }
            val resourceName = itemView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun bindHolder(o: Any?, position: Int, holder: BaseAdapter.BaseHolder<*>) {
        val entity = o as InvitedRankUser.RankUser
        (holder.getBinding() as ShareRankItemBinding).avatarImg.setImageURI(entity.avatar)
        (holder.getBinding() as ShareRankItemBinding).nameTv.text = entity.nickname
        (holder.getBinding() as ShareRankItemBinding).indexTv.text =
            if (position + 4 > 9) (position + 4).toString() else StringUtils2.pad(position + 4, "0")
        (holder.getBinding() as ShareRankItemBinding).rewardTv.text = entity.score.toString()
    }

    override fun createHolder(parent: ViewGroup?): BaseAdapter.BaseHolder<*> {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.item_share_rank, parent, false)
        return RankHolder(inflate)
    }
}
