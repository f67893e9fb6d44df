/*
 * Builds the typed binding for a new-friend message row by checking seven child views in order and
 * returning the binding only when all are present. As in the other holder, id is updated before
 * each lookup and each lookup is nested in the previous one's success branch, so the first null
 * sends control straight to the throw naming that view.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import app.ui.binding.FriendNewBinding
import views.ViewFinder

class MessageHolder(view: View) : BaseAdapter.BaseHolder<FriendNewBinding>(view) {
    // Looks up the item's child views and reports the first one that is missing
    override fun getBinding(): FriendNewBinding {
            val itemView = this.itemView
            var id = R.id.cl_layout
            val clLayout = ViewFinder.findChildViewById(R.id.cl_layout, itemView) as ConstraintLayout?
            if (clLayout != null) {
                id = R.id.content_tv
                val contentTv = ViewFinder.findChildViewById(R.id.content_tv, itemView) as TextView?
                if (contentTv != null) {
                    id = R.id.friend_time_tv
                    val friendTimeTv = ViewFinder.findChildViewById(R.id.friend_time_tv, itemView) as TextView?
                    if (friendTimeTv != null) {
                        id = R.id.iv_avatar
                        val ivAvatar = ViewFinder.findChildViewById(R.id.iv_avatar, itemView) as RoundedImageView?
                        if (ivAvatar != null) {
                            id = R.id.linearLayout
                            // linearLayout must exist and be a LinearLayout, but the binding does
                            // not receive it, so only six looked-up views plus the root are passed
                            // on.
                            if ((ViewFinder.findChildViewById(R.id.linearLayout, itemView) as LinearLayout?) != null) {
                                id = R.id.online_status_img
                                val onlineStatusImg = ViewFinder.findChildViewById(R.id.online_status_img, itemView) as ImageView?
                                if (onlineStatusImg != null) {
                                    id = R.id.title_tv
                                    val titleTv = ViewFinder.findChildViewById(R.id.title_tv, itemView) as TextView?
                                    if (titleTv != null) {
                                        // The root is cast to ConstraintLayout and passed
                                        // alongside clLayout, a child of the same type; their
                                        // positions in the constructor call must not be swapped.
                                        return FriendNewBinding(
                                            itemView as ConstraintLayout, clLayout, contentTv, friendTimeTv,
                                            ivAvatar, onlineStatusImg, titleTv
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Control falls through to here from any failed lookup; the message carries the
            // resource name of the id recorded last, e.g. friend_time_tv if content_tv was found
            // but friend_time_tv was not.
            val resourceName = itemView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
}
