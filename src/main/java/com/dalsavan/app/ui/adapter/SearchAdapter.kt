/*
 * Shows search results as rows with nickname, avatar, id line, online state, optional work
 * duration and today and total income, and opens the user's profile screen on tap. Bind reads
 * every view from one SearchBeanResult and hides each optional part when its value is absent or
 * not positive. SearchHolder builds the binding by finding each required child and throws, naming
 * the view, when one is absent.
 */
package com.dalsavan.app.ui.adapter

import databinding.ItemSearchLayoutBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalsavan.app.entity.SearchBeanResult
import com.dalsavan.app.ui.friend.FriendListHost
import com.dalsavan.app.ui.mine.UserDataActivity
import com.dalsavan.app.util.CallResourceHelper
import com.dalsavan.app.util.CountdownUtils
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.common.hide
import com.dalsavan.common.show
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R

/**
 * Adapter de résultat de recherche.
 *
 * Champs :
 *   id, nickname, avatar, working_time, online, today_union_income, total_union_income
 */
class SearchAdapter(context: Context) :
    BaseAdapter<SearchBeanResult, ItemSearchLayoutBinding>(context) {
    // ─── Listeners ──────────────────────────────────────────────────────────────
    interface ItemClickListener {

    }

    /**
     * Supplies the fragment used to open the profile; while it is null, taps do nothing.
     */
    var listener: FriendListHost? = null

    // ─── BaseAdapter ────────────────────────────────────────────────────────────
    override fun createHolder(parent: ViewGroup) =
        SearchHolder(LayoutInflater.from(context).inflate(R.layout.item_search_layout, parent, false))

    override fun bindItemData(
        item: Any?,
        position: Int,
        holder: BaseAdapter.BaseHolder<*>
    ) {
        item as SearchBeanResult
        holder as BaseAdapter.BaseHolder<ItemSearchLayoutBinding>
        holder.getBinding().run {
            // A null nickname or avatar becomes an empty string rather than being passed on as
            // null.
            titleTv.text = item.nickname ?: ""
            defaultAvatar.setImageURI(item.avatar ?: "")
            // Throws if the adapter's context is null; the id is turned into text and substituted
            // into the str_anchors_id format string.
            val ctx = context!!
            contentTv.text = ctx.getString(R.string.str_anchors_id).format(item.id.toString())

            // Both null and "" hide the work-duration line; any other value is shown through the
            // str_work_duration_value format.
            if (!item.working_time.isNullOrEmpty()) {
                tvWorkDuration.show()
                tvWorkDuration.text = ctx.getString(R.string.str_work_duration_value)
                    .format(item.working_time)
            } else {
                tvWorkDuration.hide()
            }

            onlineStatusImg.setImageResource(CallResourceHelper.onlineIcon(item.online))

            // Today's income shows with a leading plus only when positive, so 25 gives "+25"; zero
            // or less hides the view and clears its text.
            if (item.today_union_income > 0) {
                todayTv.show()
                todayTv.text = "+" + item.today_union_income
            } else {
                todayTv.hide()
                todayTv.text = ""
            }

            // The total and its icon are shown or hidden together. A positive total is formatted
            // with CountdownUtils.formatNumber, while a hidden total keeps its old text.
            if (item.total_union_income > 0) {
                totalTv.show()
                totalTv.text = CountdownUtils.formatNumber(item.total_union_income)
                imgTotal.show()
            } else {
                totalTv.hide()
                imgTotal.hide()
            }
        }
    }

    override fun onItemClick(view: View, position: Int, item: Any?) {
        item as SearchBeanResult
        listener?.let {
            // Opens UserDataActivity from the host's fragment with the fixed source "search" and
            // the result's id.
            UserDataActivity.start(it.fragment, "search", item.id)
        }
    }

    // ─── SearchHolder ────────────────────────────────────────────────────────────
    class SearchHolder(itemView: View) : BaseAdapter.BaseHolder<ItemSearchLayoutBinding>(itemView) {
        /**
         * Creates a new ItemSearchLayoutBinding on each call. The root cast runs first, then each
         * child is looked up in a fixed order with id set before each lookup, so a missing view
         * makes the exception name it. linearLayout11 must exist but is not kept, and the avatar
         * comes from iv_avatar.
         */
        override fun getBinding(): ItemSearchLayoutBinding {
            val root = itemView as ConstraintLayout
            var id = R.id.content_tv
            val contentTv = ViewBindings.findChildViewById<TextView>(itemView, R.id.content_tv)
            if (contentTv != null) {
                id = R.id.img_total
                val imgTotal = ViewBindings.findChildViewById<ImageView>(itemView, R.id.img_total)
                if (imgTotal != null) {
                    id = R.id.iv_avatar
                    val defaultAvatar = ViewBindings.findChildViewById<RoundedImageView>(itemView, R.id.iv_avatar)
                    if (defaultAvatar != null) {
                        id = R.id.linearLayout11
                        if (ViewBindings.findChildViewById<LinearLayout>(itemView, R.id.linearLayout11) != null) {
                            id = R.id.online_status_img
                            val onlineStatusImg = ViewBindings.findChildViewById<ImageView>(itemView, R.id.online_status_img)
                            if (onlineStatusImg != null) {
                                id = R.id.title_tv
                                val titleTv = ViewBindings.findChildViewById<TextView>(itemView, R.id.title_tv)
                                if (titleTv != null) {
                                    id = R.id.today_tv
                                    val todayTv = ViewBindings.findChildViewById<TextView>(itemView, R.id.today_tv)
                                    if (todayTv != null) {
                                        id = R.id.total_tv
                                        val totalTv = ViewBindings.findChildViewById<TextView>(itemView, R.id.total_tv)
                                        if (totalTv != null) {
                                            id = R.id.tv_work_duration
                                            val tvWorkDuration = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_work_duration)
                                            if (tvWorkDuration != null) {
                                                return ItemSearchLayoutBinding(
                                                    root, contentTv, imgTotal, defaultAvatar, onlineStatusImg,
                                                    titleTv, todayTv, totalTv, tvWorkDuration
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
            val resourceName = itemView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    }
}
