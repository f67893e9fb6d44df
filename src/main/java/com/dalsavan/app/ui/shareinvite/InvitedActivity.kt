/*
 * Shows the invite-sharing page: an inflated layout with header and content views, a record list,
 * a content or empty state, and analytics events. Setup runs in stages, in this order:
 * createViewBinding builds the views, initViews and initListeners configure them, and
 * observePresenter links the screen to presenter data. Each click listener gets an integer code
 * that picks its action. showContent starts record and stats loading when it reveals the content.
 * onDestroy reports how long the user stayed.
 */
package com.dalsavan.app.ui.shareinvite

import databinding.ActivityInvitedBinding
import databinding.HeaderInvitedBinding
import binding.LayoutInvitedContentBinding

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import app.listener.InvitedClickListener
import app.listener.ShareMenuClickListener
import app.ui.adapter.InvitedIncomeAdapter
import app.listener.ShareInvitedObserver

import com.dalsavan.app.entity.InvitedRankUser
import com.dalsavan.app.entity.Record
import com.dalsavan.app.entity.ShareIncomeResponse
import com.dalsavan.app.presenter.ShareInvitedPresenter
import com.dalsavan.common.UIUtils
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.hide
import com.dalsavan.common.setThrottledClick
import com.dalsavan.common.show
import com.dalsavan.social.R
import com.evlato.event.Analytics

class InvitedActivity : BaseActivity<ShareInvitedPresenter, IShareDetailView>(), IShareDetailView {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    var isFirstLoad: Boolean = false

    var inviteCode: String? = null
    var inviteLink: String? = null
    var shareContent: String? = null

    lateinit var viewBinding: ActivityInvitedBinding
    var headerBinding: HeaderInvitedBinding? = null
    lateinit var contentBinding: LayoutInvitedContentBinding

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        viewBinding = ActivityInvitedBinding.inflate(inflater)
        // The header and content bindings bind to the same root as viewBinding, so all three refer
        // to views in one inflated hierarchy. This must come after inflate, because bind needs an
        // existing root.
        headerBinding = HeaderInvitedBinding.bind(viewBinding.root)
        contentBinding = LayoutInvitedContentBinding.bind(viewBinding.root)

        // Only the outer binding is returned; the header and content bindings are kept in fields
        // for later access.
        return viewBinding
    }

    override fun initView() {

        Analytics.onEvent("share_page")
        viewBinding.tvTitle.text = getString(R.string.str_invited)
        viewBinding.ivBack.setImageResource(R.drawable.btn_navbar_back)

        val mLayoutManager = LinearLayoutManager(this)
        contentBinding.recyclerView.layoutManager = mLayoutManager
        // The list gets a vertical LinearLayoutManager before any adapter is set, so rows can be
        // laid out as soon as showRecords attaches data.
        contentBinding.recyclerView.isNestedScrollingEnabled = true
    }

    override fun addListener() {
        // Codes 0, 1 and 2 appear in both listener classes; each class reads its own codes
        // independently.
        headerBinding?.tvCode?.setOnClickListener(ShareMenuClickListener(0))
        headerBinding?.tvAction?.setThrottledClick(1000L, ThrottledClickAction(this))
        contentBinding.tvActionFirst.setOnClickListener(ShareMenuClickListener(1))
        contentBinding.ivActionFirst.setOnClickListener(InvitedClickListener(this, 2))
        contentBinding.tvActionSecond.setOnClickListener(ShareMenuClickListener(2))
        viewBinding.btnAction.setOnClickListener(InvitedClickListener(this, 3))
        contentBinding.ivActionSecond.setOnClickListener(InvitedClickListener(this, 4))
        viewBinding.ivBack.setOnClickListener(InvitedClickListener(this, 5))
        viewBinding.llAction.setOnClickListener(ShareMenuClickListener(3))
        headerBinding?.clActionFirst?.setOnClickListener(InvitedClickListener(this, 6))
        headerBinding?.clActionSecond?.setOnClickListener(InvitedClickListener(this, 0))
        headerBinding?.clActionThird?.setOnClickListener(InvitedClickListener(this, 1))
    }

    override fun initData() {
        // When the header or its code view is null, the safe calls yield null, and toString turns
        // that into the text "null" rather than throwing.
        headerBinding?.tvCode?.text.toString().trim()
        // Passing this activity as the owner ties each observer's updates to the activity's
        // lifecycle.
        (presenter as ShareInvitedPresenter?)?.walletLiveData?.value?.observe(this, ShareStatsObserver(this))
        // The records reach the screen through showRecords (getUnionExtracts calls the view).
        (presenter as ShareInvitedPresenter?)?.openUnionsLiveData?.value?.observe(this, ShareInvitedObserver(this, 0))
        (presenter as ShareInvitedPresenter?)?.let { currentPresenter ->
            val model = currentPresenter.getModel()
            // Subscribes the presenter's union-manager callback to the user service request under
            // the model's owner; if the service is null, null is passed to subscribe.
            val callback = currentPresenter.UnionManagerStateObserver(currentPresenter)
            val service = model.userService
            BaseModel.subscribe(service?.getIsUnionManager(), model.lifecycleOwner, callback)
        }
    }

    override fun showTitle(title: String) {
        // The first character of the title gets a 12dp size converted to pixels. For "Invited",
        // only "I" is resized. The span covers positions 0 to 1, so the title must not be empty.
        val titleSpannable = SpannableStringBuilder()
        titleSpannable.append(title)
        val size = UIUtils.dpToPx(this, 12)
        titleSpannable.setSpan(AbsoluteSizeSpan(size), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.tvTitle.text = titleSpannable
    }

    override fun showContent(showContent: Boolean) {
        // A true value starts loading records and stats, then shows the scroll view and hides the
        // empty image and the action button. A false value does the reverse.
        if (showContent) {
            (presenter as ShareInvitedPresenter?)?.getUnionExtracts()
            (presenter as ShareInvitedPresenter?)?.getUnionWallet()
            viewBinding.scrollView.show()
            viewBinding.ivEmpty.hide()
            viewBinding.btnAction.hide()
        } else {
            viewBinding.scrollView.hide()
            viewBinding.ivEmpty.show()
            viewBinding.btnAction.show()
        }
    }

    override fun showRecords(invitedFriendsRecords: MutableList<Record>) {
        // Each call creates a new adapter that replaces the previous one, so every update rebuilds
        // the list.
        val adapter = InvitedIncomeAdapter(this)
        contentBinding.recyclerView.adapter = adapter
        adapter.setData(invitedFriendsRecords)
    }

    override fun showRecordsById(id: Long, invitedFriendsRecords: MutableList<Record>) {
    }

    override fun showEmptyList(invitedFriendsRecords: MutableList<Record>) {
    }

    override fun showPageRecords(nextTime: Long, rankUsers: List<InvitedRankUser.RankUser>?) {
    }

    override fun showSummary(incomeDetails: MutableList<ShareIncomeResponse.IncomeDetail>) {
    }


    override fun createPresenter(): BaseUIPresenter<IShareDetailView>? = initPresenter(
        ShareInvitedPresenter::class.java
    )

    override fun onDestroy() {
        super.onDestroy()
        // Reports stayDuration under the key "stay_duration" when the screen is destroyed, after
        // super.onDestroy has run.
        Analytics.trackEventWithParams("left_share_page", hashMapOf<String, Any>().apply {
            put("stay_duration", stayDuration)
        })
    }
}
