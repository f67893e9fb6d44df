/*
 * Checks that a new-friend row has its required children and bundles them into a
 * FriendNewItemBinding. The getter tries seven ids in order, nesting each lookup inside the
 * success of the one before and updating missingId just before each try. The first absent child
 * therefore sends control to the final throw with that child's id. Nothing is cached: each read of
 * binding repeats every lookup and returns a new object.
 */
package app.ui.adapter

import bindings.FriendNewItemBinding
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import views.ViewFinder as ViewLookup

class FriendRowHolder(view: View) : BaseAdapter.BaseHolder<FriendNewItemBinding>(view) {
    override fun getBinding(): FriendNewItemBinding {
            // Each required child is looked up in turn; the last id tried names the missing view
            var missingId = R.id.cl_layout
            val clLayout = ViewLookup.findChildView(R.id.cl_layout, itemView) as ConstraintLayout?
            if (clLayout != null) {
                missingId = R.id.content_tv
                val contentTv = ViewLookup.findChildView(R.id.content_tv, itemView) as TextView?
                if (contentTv != null) {
                    missingId = R.id.friend_time_tv
                    val friendTimeTv = ViewLookup.findChildView(R.id.friend_time_tv, itemView) as TextView?
                    if (friendTimeTv != null) {
                        missingId = R.id.iv_avatar
                        val ivAvatar = ViewLookup.findChildView(R.id.iv_avatar, itemView) as RoundedImageView?
                        if (ivAvatar != null) {
                            missingId = R.id.linearLayout
                            // linearLayout must exist and be a LinearLayout, but it is not kept in
                            // the binding.
                            if ((ViewLookup.findChildView(R.id.linearLayout, itemView) as LinearLayout?) != null) {
                                missingId = R.id.online_status_img
                                val onlineStatusImg = ViewLookup.findChildView(R.id.online_status_img, itemView) as ImageView?
                                if (onlineStatusImg != null) {
                                    missingId = R.id.title_tv
                                    val titleTv = ViewLookup.findChildView(R.id.title_tv, itemView) as TextView?
                                    if (titleTv != null) {
                                        // itemView must be a ConstraintLayout. The six kept
                                        // children go to the constructor in lookup order, so
                                        // adding one means matching FriendNewItemBinding's
                                        // parameter order.
                                        return FriendNewItemBinding(
                                            itemView as ConstraintLayout,
                                            clLayout,
                                            contentTv,
                                            friendTimeTv,
                                            ivAvatar,
                                            onlineStatusImg,
                                            titleTv
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Example: with cl_layout and content_tv found but friend_time_tv absent, missingId is
            // R.id.friend_time_tv here, and getResourceName gives its full package:type/name form
            // for the message.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
}
