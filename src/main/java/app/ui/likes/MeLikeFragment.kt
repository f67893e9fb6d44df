/*
 * Shows the list of users liked by the current user in a paging recycler. initLayout creates the
 * binding. initView wires in the adapter, the layout manager and the item listener, and lazyLoad
 * gives the recycler its presenter. Greeting replies show tips, notify the hosting activity and
 * mark the row through onUserUpdated. Page enter and leave events use list_name set to i_like.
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
import com.dalsavan.app.presenter.MeLikeNoUIPresenter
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
import bindings.FragmentListBinding
import views.ViewFinder

class MeLikeFragment : BaseTrackFragment(), MessageModel.SayHiListener, ISubListener {

    /**
     * Assigned in initLayout. Before that it is null, and the safe calls below do nothing.
     */
    var binding: FragmentListBinding? = null

    override fun onSayHiResult(userId: Long, result: SayHiResult) {
        // Neither check excludes the other, so both tips may appear. The first tip includes
        // result.total.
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
     * Only marks the row when the adapter is the OldHomeAdapter installed in initView.
     */
    override fun onUserUpdated(userId: Long) {
        (binding?.pagerRecycler?.adapter as? OldHomeAdapter)?.markSayHi(userId)
    }

    override fun addListener() {
    }

    override fun createPresenter(): BaseUIPresenter {
        return initPresenter(MeLikeNoUIPresenter::class.java)
    }

    override fun initData() {
    }

    override fun initLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent. The root is cast to ConstraintLayout below, so the layout's
        // root must be one.
        val view = inflater.inflate(R.layout.fragment_sub_me_like, null, false)
        // An absent pager_recycler throws at once, with its resource name in the message.
        val pagerRecycler = ViewFinder.findChildView(R.id.pager_recycler, view) as PagerRecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.pager_recycler))
            )
        val layout = view as ConstraintLayout
        binding = FragmentListBinding(layout, pagerRecycler, 1)
        return layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        val context = context
        val loadAdapter = context?.let {
            OldHomeAdapter(it)
        }
        val linearLayoutManager = LinearLayoutManager(getContext())
        // 12 dp converted to pixels. With no context, 12 raw pixels are used.
        val padding = getContext()?.let { UIUtils.dpToPx(it, 12) }
        binding?.run { pagerRecycler.addRecyclerPadding(0, padding ?: 12, 0, padding ?: 12) }
        binding?.run { pagerRecycler.setAdapter(loadAdapter) }
        binding?.run { pagerRecycler.setLayoutManager(linearLayoutManager) }
        // Without a context the adapter is null, so this assignment is skipped.
        loadAdapter?.listener = MeLikeItemListener(this)
    }

    override fun isImmersionBar(): Boolean = false

    override fun lazyLoad() {
        // Gives the recycler the presenter from createPresenter; a null presenter is passed
        // through as null.
        binding?.pagerRecycler?.setPresenter(presenter as PagerPresenter?)
    }

    override fun onPause() {
        super.onPause()
        val properties = CallHelpers.singletonMap("list_name", "i_like")
        // The map from singletonMap can take more entries, so the stay duration is sent alongside
        // list_name.
        properties["stay_duration"] = stayDuration
        Analytics.logEvent("left_i_like_page", properties)
    }

    override fun onResume() {
        super.onResume()
        val properties = CallHelpers.singletonMap("list_name", "i_like")
        Analytics.logEvent("i_like_page", properties)
    }
}
