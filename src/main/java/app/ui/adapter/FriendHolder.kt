/*
 * Builds the typed view binding for a friend-list row by looking up each required child view in a
 * fixed order and failing on the first one that is absent. A single mutable id records which
 * lookup is in progress. Every lookup sits inside the success branch of the one before it, so a
 * null at any depth skips the rest and falls through to the throw that names that id. The binding
 * is therefore either complete or never returned.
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
import com.hjq.shape.layout.ShapeLinearLayout
import app.ui.binding.FriendItemBinding
import views.ViewFinder

/**
 * Each getBinding call runs fifteen lookups and builds a new FriendItemBinding. Only twelve of
 * the found views are kept.
 */
class FriendHolder(view: View) : BaseAdapter.BaseHolder<FriendItemBinding>(view) {
    // Looks up the item's child views and reports the first one that is missing
    override fun getBinding(): FriendItemBinding {
            // Captures the holder's root view once; it is the search root for every lookup and,
            // cast to ConstraintLayout, the root of the binding.
            val itemView = this.itemView
            // Set before each lookup so that, when that lookup yields null, the throw after the
            // nested blocks reports exactly this view; e.g. if every view up to iv_vip_tag is
            // found but linearLayout is not, id still holds R.id.linearLayout when control reaches
            // the throw.
            var id = R.id.cl_friend
            // cl_friend, imageView2 and linearLayout are only checked for presence: their results
            // are compared with null and then dropped, so a row layout without them still fails
            // here even though the binding never holds them.
            if ((ViewFinder.findChildViewById(R.id.cl_friend, itemView) as ConstraintLayout?) != null) {
                id = R.id.imageView2
                if ((ViewFinder.findChildViewById(R.id.imageView2, itemView) as ImageView?) != null) {
                    id = R.id.intimate_values_tv
                    // The `as TextView?` cast accepts null but still throws ClassCastException if
                    // the id resolves to a view of another type, which bypasses the missing-view
                    // message.
                    val intimateValuesTv = ViewFinder.findChildViewById(R.id.intimate_values_tv, itemView) as TextView?
                    if (intimateValuesTv != null) {
                        id = R.id.iv_avatar
                        val ivAvatar = ViewFinder.findChildViewById(R.id.iv_avatar, itemView) as RoundedImageView?
                        if (ivAvatar != null) {
                            id = R.id.iv_black_tag
                            val ivBlackTag = ViewFinder.findChildViewById(R.id.iv_black_tag, itemView) as ImageView?
                            if (ivBlackTag != null) {
                                id = R.id.iv_vip_tag
                                val ivVipTag = ViewFinder.findChildViewById(R.id.iv_vip_tag, itemView) as ImageView?
                                if (ivVipTag != null) {
                                    id = R.id.linearLayout
                                    if ((ViewFinder.findChildViewById(R.id.linearLayout, itemView) as ConstraintLayout?) != null) {
                                        id = R.id.llNormalInfo
                                        val llNormalInfo = ViewFinder.findChildViewById(R.id.llNormalInfo, itemView) as LinearLayout?
                                        if (llNormalInfo != null) {
                                            id = R.id.llWhatsAppInfo
                                            val llWhatsAppInfo = ViewFinder.findChildViewById(R.id.llWhatsAppInfo,
                                                itemView) as ShapeLinearLayout?
                                            if (llWhatsAppInfo != null) {
                                                id = R.id.online_status_img
                                                val onlineStatusImg = ViewFinder.findChildViewById(R.id.online_status_img, itemView) as ImageView?
                                                if (onlineStatusImg != null) {
                                                    id = R.id.online_time_tv
                                                    val onlineTimeTv = ViewFinder.findChildViewById(R.id.online_time_tv, itemView) as TextView?
                                                    if (onlineTimeTv != null) {
                                                        id = R.id.sub_img
                                                        val subImg = ViewFinder.findChildViewById(R.id.sub_img, itemView) as ImageView?
                                                        if (subImg != null) {
                                                            id = R.id.title_tv
                                                            val titleTv = ViewFinder.findChildViewById(R.id.title_tv, itemView) as TextView?
                                                            if (titleTv != null) {
                                                                id = R.id.tvWhatsApp
                                                                val tvWhatsApp = ViewFinder.findChildViewById(R.id.tvWhatsApp,
                                                                    itemView) as TextView?
                                                                if (tvWhatsApp != null) {
                                                                    id = R.id.user_level_img
                                                                    val userLevelImg = ViewFinder.findChildViewById(R.id.user_level_img,
                                                                        itemView) as ImageView?
                                                                    if (userLevelImg != null) {
                                                                        // Arguments are positional, so their order must
                                                                        // match the binding's constructor; several are
                                                                        // ImageViews, and swapping two of them would still
                                                                        // compile but wire the wrong views. The root cast
                                                                        // throws ClassCastException if the row's top view is
                                                                        // not a ConstraintLayout.
                                                                        return FriendItemBinding(itemView as ConstraintLayout, intimateValuesTv,
                                                                            ivAvatar, ivBlackTag, ivVipTag, llNormalInfo, llWhatsAppInfo, onlineStatusImg,
                                                                            onlineTimeTv, subImg, titleTv, tvWhatsApp, userLevelImg)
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
            // Reached only when some lookup returned null; getResourceName turns the recorded id
            // into its package:type/entry name for the message, and itself throws
            // Resources.NotFoundException if the id is unknown.
            val resourceName = itemView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
}
