/*
 * Shows the like-me list in a paging recycler and handles greeting outcomes. initLayout must run
 * first to create the binding. initView then attaches the adapter, the layout manager and the item
 * listener, and lazyLoad passes the presenter to the recycler. Say-hi replies show tips and notify
 * the hosting activity, and onUserUpdated marks the greeted row. Resume and pause log page events
 * with list_name set to like_me.
 */
package app.ui.likes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalsavan.app.call.CallHelpers
import com.dalsavan.app.entity.SayHiResult
import com.dalsavan.app.model.MessageModel
import com.dalsavan.app.presenter.LikeMeNoUIPresenter
import com.dalsavan.app.ui.adapter.OldHomeAdapter
import com.dalsavan.app.ui.friend.sub.ISubListener
import com.dalsavan.app.ui.mine.MineLikeActivity
import com.dalsavan.app.ui.view.BaseTrackFragment
import com.dalsavan.app.ui.view.PagerRecyclerView
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.UIUtils
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.PagerPresenter
import com.dalsavan.social.R
import com.evlato.event.Analytics
import bindings.LikeMeListBinding
import views.ViewFinder

class LikeMeFragment : BaseTrackFragment(), MessageModel.SayHiListener, ISubListener {

    /**
     * Stays null until initLayout, so the other methods reach it only through safe calls.
     */
    var binding: LikeMeListBinding? = null

    override fun onSayHiResult(userId: Long, result: SayHiResult) {
        // The two checks are independent, so one result can show both tips. The first uses
        // result.total in its text.
        if (result.first) {
            ToastUtil.showText(getString(R.string.first_say_hi_tip, result.total))
        }
        
        if (result.last) {
            ToastUtil.showTextRes(R.string.last_say_hi_tip)
        }

        (activity as? MineLikeActivity)?.onSayHi(userId)
    }

    override fun showToast(message: String) {
        com.dalsavan.common.ToastUtil.showText(message)
    }

    /**
     * Does nothing unless the adapter is the OldHomeAdapter that initView sets.
     */
    override fun onUserUpdated(userId: Long) {
        (binding?.pagerRecycler?.adapter as? OldHomeAdapter)?.markSayHi(userId)
    }

    override fun addListener() {
    }

    override fun createPresenter(): BaseUIPresenter {
        return initPresenter(LikeMeNoUIPresenter::class.java)
    }

    override fun initData() {
    }

    override fun initLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No parent is given. The root must be a ConstraintLayout, because it is cast to one
        // below.
        val view = inflater.inflate(R.layout.fragment_sub_like_me, null, false)
        // Fails immediately if pager_recycler is absent, naming the resource in the message.
        val pagerRecycler = ViewFinder.findChildView(R.id.pager_recycler, view) as PagerRecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.pager_recycler))
            )
        val layout = view as ConstraintLayout
        binding = LikeMeListBinding(layout, pagerRecycler, 0)
        return layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        val context = context
        val loadAdapter = context?.let {
            OldHomeAdapter(it)
        }
        val linearLayoutManager = LinearLayoutManager(getContext())
        // The padding is 12 dp in pixels. If the context is gone, a plain 12 pixels is used.
        val padding = getContext()?.let { UIUtils.dpToPx(it, 12) }
        binding?.run { pagerRecycler.addRecyclerPadding(0, padding ?: 12, 0, padding ?: 12) }
        binding?.run { pagerRecycler.setAdapter(loadAdapter) }
        binding?.run { pagerRecycler.setLayoutManager(linearLayoutManager) }
        // When the context was null the adapter is null, and no listener is attached.
        loadAdapter?.listener = LikeMeItemListener(this)
    }

    override fun isImmersionBar(): Boolean = false

    override fun lazyLoad() {
        // Hands the presenter from createPresenter to the recycler; if it is null, null is passed.
        binding?.pagerRecycler?.setPresenter(presenter as PagerPresenter?)
    }

    override fun onPause() {
        super.onPause()
        val properties = CallHelpers.singletonMap("list_name", "like_me")
        // The stay duration is added to the map from singletonMap, so one event carries both
        // values.
        properties["stay_duration"] = stayDuration
        Analytics.logEvent("left_i_like_page", properties)
    }

    override fun onResume() {
        super.onResume()
        val properties = CallHelpers.singletonMap("list_name", "like_me")
        Analytics.logEvent("i_like_page", properties)
    }
}
