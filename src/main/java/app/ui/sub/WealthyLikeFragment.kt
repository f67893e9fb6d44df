/*
 * Shows the wealthy list of a liked-users screen as a paged vertical list and reacts to say-hi
 * results. initLayout builds a PagerGridBinding around the inflated layout. initView attaches an
 * OldHomeAdapter, a linear layout manager and a LikeItemClickListener to the pager, and lazyLoad
 * hands the presenter to the pager. A successful say-hi forwards the user id to a MineLikeActivity
 * host, and onSubscriptionChanged marks an id in the adapter. Resume and pause log page enter and
 * leave events.
 */
package app.ui.sub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.PagerGridBinding
import views.ViewFinder as ViewLookup
import com.dalsavan.app.entity.SayHiResult
import com.dalsavan.app.model.MessageModel
import com.dalsavan.app.presenter.WealthyNoUIPresenter
import com.dalsavan.app.ui.adapter.OldHomeAdapter
import com.dalsavan.app.ui.friend.sub.ISubListener
import com.dalsavan.app.ui.mine.MineLikeActivity
import com.dalsavan.app.ui.view.BaseTrackFragment
import com.dalsavan.app.ui.view.PagerRecyclerView
import com.dalsavan.common.BaseApp
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.UIUtils
import com.dalsavan.common.framework.PagerPresenter
import com.dalsavan.social.R
import com.evlato.event.Analytics

class WealthyLikeFragment : BaseTrackFragment(), MessageModel.SayHiListener, ISubListener {

    @JvmField
    var binding: PagerGridBinding? = null

    @Override
    override fun onSubscriptionChanged(id: Long) {
        // Does nothing before initLayout has built the binding, or when the pager holds another
        // adapter type.
        val adapter = binding?.pagerView?.adapter
        if (adapter is OldHomeAdapter) {
            adapter.markSayHi(id)
        }
    }

    override fun createPresenter(): WealthyNoUIPresenter? {
        return initPresenter(WealthyNoUIPresenter::class.java) as WealthyNoUIPresenter
    }

    override fun isImmersionBar(): Boolean {
        return false;
    }

    override fun initLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_sub_wealthy, null, false)
        // The pager view is required, and its absence throws with the resource name instead of
        // failing later on a null binding.
        val pagerView = ViewLookup.findView(R.id.pager_recycler, view) as PagerRecyclerView<*>?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.pager_recycler)
            )
        val layout = view as ConstraintLayout
        binding = PagerGridBinding(layout, pagerView, 1)
        return layout
    }

    override fun lazyLoad() {
        binding?.pagerView?.setPresenter(presenter as PagerPresenter<Any?, *>?)
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        val adapter = context?.let { OldHomeAdapter(it) }
        val layoutManager = LinearLayoutManager(context)
        // This gives 12 dp of top and bottom padding, and without a context the raw value 12 is
        // used as pixels.
        val space = context?.let { UIUtils.dpToPx(it, 12) }
        binding?.pagerView?.addRecyclerPadding(0, space ?: 12, 0, space ?: 12)
        binding?.pagerView?.adapter = adapter
        binding?.pagerView?.setLayoutManager(layoutManager)
        // When context is null the adapter is null too, so no listener is attached.
        adapter?.listener = LikeItemClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackEventWithParams(
            "i_like_page",
            linkedMapOf(
                "list_name" to "wealthy"
            )
        )
    }

    override fun onPause() {
        super.onPause()
        Analytics.trackEventWithParams(
            "left_i_like_page",
            linkedMapOf(
                "list_name" to "wealthy",
                "stay_duration" to stayDuration,
            )
        )
    }

    override fun onSayHiSuccess(userId: Long, result: SayHiResult) {
        // The first and last flags are checked separately, so one result can show both toasts, and
        // the first tip includes result.total.
        if (result.first) {
            ToastUtil.showToast(BaseApp.res.getString(R.string.first_say_hi_tip, result.total))
        }
        if (result.last) {
            ToastUtil.showToastRes(R.string.last_say_hi_tip)
        }
        // Only a MineLikeActivity host is notified, and under any other activity a success just
        // shows the toasts.
        when (activity) {
            is MineLikeActivity -> (activity as MineLikeActivity).notifySubListeners(userId)
        }
    }

    override fun onSayHiFailure(error: String?) {
        ToastUtil.showToast(error)
    }

    override fun addListener() {

    }
}
