/*
 * Presents the me-like tab as a paged user list and handles greeting results. initLayout inflates
 * the layout and builds the binding, initView sets up the adapter, layout manager, padding and
 * click listener, and lazyLoad passes the presenter to the pager view. Because each step uses the
 * nullable binding, none of them has any effect before initLayout. Greeting results arrive through
 * the SayHiListener callbacks: they show toasts and inform a MineLikeActivity host, which can pass
 * the user on to the tabs' onSubscriptionChanged.
 */
package app.ui.sub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.PagerListBinding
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
import views.ViewFinder

class MeLikeSubFragment : BaseTrackFragment(), MessageModel.SayHiListener, ISubListener {

    /**
     * Remains null until initLayout; all later uses are safe calls.
     */
    var binding: PagerListBinding? = null

    override fun addListener() {}

    override fun createPresenter(): BaseUIPresenter<*>? {
        return initPresenter(MeLikeNoUIPresenter::class.java)
    }

    override fun initData() {}

    override fun initLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to a parent; the ConstraintLayout cast below fails for any
        // other root type.
        val rootView = inflater.inflate(R.layout.fragment_sub_me_like, null, false)
        val pagerView = ViewFinder.findChildViewById(R.id.pager_recycler, rootView) as PagerRecyclerView<*>?
        if (pagerView == null) {
            val resourceName = rootView.resources.getResourceName(R.id.pager_recycler)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val layout = rootView as ConstraintLayout
        binding = PagerListBinding(layout, pagerView, 1)
        return layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        // No context means no adapter, so the listener is not attached either.
        val adapter: OldHomeAdapter? = context?.let {
            OldHomeAdapter(it)
        }
        val manager = LinearLayoutManager(context)

        // Without a context, 12 is passed unconverted as the padding.
        val padding = context?.let { UIUtils.dp2px(it, 12) }
        binding?.pagerView?.addRecyclerPadding(0, padding ?: 12, 0, padding ?: 12)
        binding?.pagerView?.adapter = adapter
        binding?.pagerView?.setLayoutManager(manager)
        adapter?.listener = MeLikeItemClickListener(this)
    }

    override fun isImmersionBar(): Boolean {
        return false
    }

    override fun lazyLoad() {
        // Only the raw PagerPresenter type is checked at runtime; createPresenter must supply one.
        binding?.pagerView?.setPresenter(presenter as PagerPresenter<Any?, *>)
    }

    override fun onPause() {
        super.onPause()
        // list_name marks this tab within the shared event names.
        var trackParams = hashMapOf("list_name" to "i_like")
        trackParams["stay_duration"] = this.stayDuration.toString()
        Analytics.trackEventWithParams("left_i_like_page", trackParams)
    }

    override fun onResume() {
        super.onResume()
        val trackParams = hashMapOf("list_name" to "i_like")
        Analytics.trackEventWithParams("i_like_page", trackParams)
    }

    override fun onSayHiSuccess(userId: Long, result: SayHiResult) {
        // Both tips can show for a single greeting, because first and last are separate flags;
        // total fills the first tip.
        if (result.first) {
            val first = getString(R.string.first_say_hi_tip, result.total)
            ToastUtil.showToast(first)
        }
        if (result.last) {
            ToastUtil.showToastRes(R.string.last_say_hi_tip)
        }
        // Sibling tabs hear about the greeted user only through a MineLikeActivity host.
        if (activity != null && activity is MineLikeActivity) {
            (activity as MineLikeActivity).notifySubListeners(userId)
        }
    }

    override fun onSayHiFailure(message: String?) {
        // A null message is passed to the toast unchanged.
        ToastUtil.showToast(message)
    }

    /**
     * Marks the user's row on notice from the host; it does nothing if the adapter is absent or of
     * another type.
     */
    override fun onSubscriptionChanged(userId: Long) {
        (binding?.pagerView?.adapter as? OldHomeAdapter)?.markSayHi(userId)
    }
}
