/*
 * Verifies that a friend-list row holds every required child and bundles them into a
 * FriendListItemBinding. The binding getter tries fifteen ids in a fixed order, each lookup nested
 * inside the success of the previous one, and sets missingId to an id just before trying it. The
 * first absent child drops control out of the nesting to the closing throw, which names that id.
 * Nothing is cached: every read of binding repeats all fifteen lookups and returns a new binding
 * object, so reading it once and keeping the result avoids the repeated work.
 */
package app.ui.adapter

import bindings.FriendListItemBinding
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeLinearLayout
import views.ViewFinder as ViewLookup

class FriendDetailHolder(view: View) : BaseAdapter.BaseHolder<FriendListItemBinding>(view) {
    /**
     * Succeeds only when each lookup returns a view of its cast type, and otherwise throws. A
     * child that is present under the right id but is of another class makes its as cast throw
     * ClassCastException right there, before missingId is consulted.
     */
    override fun getBinding(): FriendListItemBinding {
            // Each required child is looked up in turn; the last id tried names the missing view
            var missingId = R.id.cl_friend
            // cl_friend, imageView2 and linearLayout are checked for presence only; the layout
            // must contain them, but they are not passed into the returned binding.
            if ((ViewLookup.findChildView(R.id.cl_friend, itemView) as ConstraintLayout?) != null) {
                missingId = R.id.imageView2
                if ((ViewLookup.findChildView(R.id.imageView2, itemView) as ImageView?) != null) {
                    missingId = R.id.intimate_values_tv
                    val intimateValuesTv = ViewLookup.findChildView(R.id.intimate_values_tv, itemView) as TextView?
                    if (intimateValuesTv != null) {
                        missingId = R.id.iv_avatar
                        val ivAvatar = ViewLookup.findChildView(R.id.iv_avatar, itemView) as RoundedImageView?
                        if (ivAvatar != null) {
                            missingId = R.id.iv_black_tag
                            val ivBlackTag = ViewLookup.findChildView(R.id.iv_black_tag, itemView) as ImageView?
                            if (ivBlackTag != null) {
                                missingId = R.id.iv_vip_tag
                                val ivVipTag = ViewLookup.findChildView(R.id.iv_vip_tag, itemView) as ImageView?
                                if (ivVipTag != null) {
                                    missingId = R.id.linearLayout
                                    // Here linearLayout is cast to ConstraintLayout, while
                                    // FriendRowHolder casts the same id to LinearLayout, so each
                                    // row layout must use the class its own holder expects under
                                    // that id.
                                    if ((ViewLookup.findChildView(R.id.linearLayout, itemView) as ConstraintLayout?) != null) {
                                        missingId = R.id.llNormalInfo
                                        val llNormalInfo = ViewLookup.findChildView(R.id.llNormalInfo, itemView) as LinearLayout?
                                        if (llNormalInfo != null) {
                                            missingId = R.id.llWhatsAppInfo
                                            // llWhatsAppInfo must be a ShapeLinearLayout from
                                            // com.hjq.shape, or a subclass of it, for this cast to
                                            // succeed.
                                            val llWhatsAppInfo = ViewLookup.findChildView(R.id.llWhatsAppInfo, itemView) as ShapeLinearLayout?
                                            if (llWhatsAppInfo != null) {
                                                missingId = R.id.online_status_img
                                                val onlineStatusImg = ViewLookup.findChildView(R.id.online_status_img, itemView) as ImageView?
                                                if (onlineStatusImg != null) {
                                                    missingId = R.id.online_time_tv
                                                    val onlineTimeTv = ViewLookup.findChildView(R.id.online_time_tv, itemView) as TextView?
                                                    if (onlineTimeTv != null) {
                                                        missingId = R.id.sub_img
                                                        val subImg = ViewLookup.findChildView(R.id.sub_img, itemView) as ImageView?
                                                        if (subImg != null) {
                                                            missingId = R.id.title_tv
                                                            val titleTv = ViewLookup.findChildView(R.id.title_tv, itemView) as TextView?
                                                            if (titleTv != null) {
                                                                // Worked example: if every child through title_tv is
                                                                // found but tvWhatsApp is absent, missingId already
                                                                // equals R.id.tvWhatsApp when this lookup returns
                                                                // null. The remaining branches are skipped, and the
                                                                // exception message names tvWhatsApp's resource.
                                                                missingId = R.id.tvWhatsApp
                                                                val tvWhatsApp = ViewLookup.findChildView(R.id.tvWhatsApp, itemView) as TextView?
                                                                if (tvWhatsApp != null) {
                                                                    missingId = R.id.user_level_img
                                                                    val userLevelImg = ViewLookup.findChildView(R.id.user_level_img, itemView) as ImageView?
                                                                    if (userLevelImg != null) {
                                                                        // itemView itself must be a ConstraintLayout. The
                                                                        // twelve kept children are passed in the order they
                                                                        // were looked up, and the constructor is positional,
                                                                        // so a new child has to go at the position
                                                                        // FriendListItemBinding declares for it.
                                                                        return FriendListItemBinding(
                                                                            itemView as ConstraintLayout,
                                                                            intimateValuesTv,
                                                                            ivAvatar,
                                                                            ivBlackTag,
                                                                            ivVipTag,
                                                                            llNormalInfo,
                                                                            llWhatsAppInfo,
                                                                            onlineStatusImg,
                                                                            onlineTimeTv,
                                                                            subImg,
                                                                            titleTv,
                                                                            tvWhatsApp,
                                                                            userLevelImg
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a lookup returned null, so missingId always holds the id that
            // failed; getResourceName turns it into its full package:type/name form for the
            // message.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
}
