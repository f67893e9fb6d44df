/*
 * Shows the blocked users in a list and lets each one be removed. initBinding inflates the layout,
 * finds the PagerRecyclerView and binds the title bar to the same root. initView sets a vertical
 * layout manager and turns off load-more, and initData attaches the adapter and passes the
 * presenter to the list. A row's remove button calls the presenter with that row's id.
 * removeResult is observed twice: once to close the loading dialog and once by
 * BlacklistRemoveCallback.
 */
package com.dalsavan.app.ui.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import bindings.ItemBlacklistBinding
import app.ui.binding.PagerRecyclerBinding
import com.dalsavan.app.entity.BlackList
import com.dalsavan.app.presenter.BlackListNoUIPresenter
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.app.ui.view.PagerRecyclerView
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import titlebar.TitleCommonBarBinding
import views.ViewFinder as ViewLookup

class BlackListActivity: BaseActivity<BlackListNoUIPresenter, IBaseView>()  {

    /**
     * Both stay null until initBinding, so every later use goes through safe calls.
     */
    private var binding: PagerRecyclerBinding?=null
    private var toolbarBinding: TitleCommonBarBinding?=null

    override fun addListener() {
        // If this runs before initBinding has set toolbarBinding, the safe call skips the back
        // listener silently.
        toolbarBinding?.firstView?.setOnClickListener { finish() }
        mPresenter?.removeResult?.observe(this) { dismissLoadingDialog() }
        // The screen's own handler takes each removal's outcome: it posts the unblocked peer and toasts.
        mPresenter?.removeResult?.observe(this, BlacklistRemoveCallback(this)::invoke)
        // Any emitted loading state closes the dialog.
        mPresenter?.loadingState?.observe(this) { dismissLoadingDialog() }
    }

    override fun createPresenter(): BaseUIPresenter<*>? {
        return initPresenter(BlackListNoUIPresenter::class.java)
    }

    override fun initData() {
        // Created after the views exist; as an inner class, its rows reach mPresenter directly.
        val adapter = BlackListAdapter(this)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.setPresenter(mPresenter)
    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_blacklist, null, false)
        val recyclerView = ViewLookup.findChildView(R.id.pager_recycler, view) as PagerRecyclerView<*>?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.pager_recycler)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val root = view as LinearLayout
        val pagerBinding = PagerRecyclerBinding(root, recyclerView, 0)
        binding = pagerBinding
        // The title bar binds against the same root, so its views must sit inside
        // activity_blacklist.
        toolbarBinding = TitleCommonBarBinding.bind(root)
        return pagerBinding
    }

    override fun initView() {
        (toolbarBinding?.thirdView as TextView?)?.text = getString(R.string.black_list)
        val manager = LinearLayoutManager(this)
        binding?.recyclerView?.setLayoutManager(manager)
        binding?.recyclerView?.enableLoadMore(false)
    }

    inner class BlackListAdapter(activity: BlackListActivity) : BaseAdapter<BlackList, ItemBlacklistBinding>(activity) {

        override fun createHolder(parent: ViewGroup): BaseHolder<ItemBlacklistBinding> {
            // Inflated against the parent but not attached, so the row takes its layout params
            // from the recycler.
            return ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_blacklist, parent, false))
        }

        inner class ItemHolder(itemsView: View) : BaseHolder<ItemBlacklistBinding>(itemsView) {
            // Required views are looked up in turn; a missing one is reported by its resource name
            override fun getBinding(): ItemBlacklistBinding {
                    var id = R.id.remove_btn
                    val removeButton = ViewLookup.findChildView(R.id.remove_btn, itemView) as AnimationButton?
                    if (removeButton != null) {
                        id = R.id.user_avatar_img
                        val avatarImage = ViewLookup.findChildView(R.id.user_avatar_img, itemView) as RoundedImageView?
                        if (avatarImage != null) {
                            id = R.id.user_name_tv
                            val userName = ViewLookup.findChildView(R.id.user_name_tv, itemView) as TextView?
                            if (userName != null) {
                                id = R.id.view_line
                                val lineView = ViewLookup.findChildView<View>(R.id.view_line, itemView)
                                if (lineView != null) {
                                    return ItemBlacklistBinding(
                                        itemView as ConstraintLayout, removeButton, avatarImage, userName, lineView
                                    )
                                }
                            }
                        }
                    }
                    val resourceName = itemView.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
        }

        override fun bindItemData(item: Any?, position: Int, holder: BaseHolder<*>) {
            // These casts are unchecked, so an item that is not a BlackList throws
            // ClassCastException.
            item as BlackList
            holder as BaseHolder<ItemBlacklistBinding>
            holder.getBinding().userName.text = item.nickName
            holder.getBinding().avatarImage.setImageURI(item.avatar)
            holder.getBinding().removeButton.setOnClickListener {
                // Each bind replaces the listener, so a recycled row removes its current item's id
                // and not a stale one.
                mPresenter?.removeBlackList(item.id)
            }
            // The divider is hidden only on the last row: with 3 items, row 2 hides it and rows 0
            // and 1 show it. VISIBLE is set explicitly because a recycled holder may still carry
            // GONE from an earlier last position.
            if (position == items.size - 1) {
                holder.getBinding().lineView.visibility = View.GONE
            } else {
                holder.getBinding().lineView.visibility = View.VISIBLE
            }
        }
    }

    companion object

}
