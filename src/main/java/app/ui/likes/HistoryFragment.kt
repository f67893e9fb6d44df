/*
 * Shows the history list in a paging recycler and reacts to greeting outcomes. initLayout builds
 * the binding. initView attaches the adapter, the layout manager and the item listener. lazyLoad
 * then hands the presenter to the recycler. onSayHiResult shows tips and notifies the hosting
 * activity, and onUserUpdated marks a row in the adapter. Entering and leaving the page are logged
 * with list_name set to history.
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
import com.dalsavan.app.presenter.HistoryNoUIPresenter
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

class HistoryFragment : BaseTrackFragment(), MessageModel.SayHiListener, ISubListener {

    /**
     * Null until initLayout runs, which is why every later use goes through safe calls.
     */
    var binding: FragmentListBinding? = null

    override fun onSayHiResult(userId: Long, result: SayHiResult) {
        // Both tips can show for a single result. The first tip is formatted with result.total.
        if (result.first) {
            ToastUtil.showText(getString(R.string.first_say_hi_tip, result.total))
        }

        if (result.last) {
            ToastUtil.showTextRes(R.string.last_say_hi_tip)
        }

        (activity as? MineLikeActivity)?.onSayHi(userId)
    }

    override fun showToast(message: String) {
        ToastUtil.showText(message)
    }

    /**
     * Acts only when the adapter is an OldHomeAdapter, which initView installs.
     */
    override fun onUserUpdated(userId: Long) {
        (binding?.pagerRecycler?.adapter as? OldHomeAdapter)?.markSayHi(userId)
    }

    override fun addListener() {
    }

    override fun createPresenter(): BaseUIPresenter {
        return initPresenter(HistoryNoUIPresenter::class.java)
    }

    override fun initData() {
    }

    override fun initLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent. The root is cast to ConstraintLayout below, so the layout must
        // keep that root type.
        val view = inflater.inflate(R.layout.fragment_sub_history, null, false)
        // A missing pager_recycler fails at once, with the resource name in the message.
        val pagerRecycler = ViewFinder.findChildView(R.id.pager_recycler, view) as PagerRecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.pager_recycler))
            )
        val layout = view as ConstraintLayout
        binding = FragmentListBinding(layout, pagerRecycler, 0)
        return layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        val context = context
        val loadAdapter = context?.let {
            OldHomeAdapter(it)
        }
        val linearLayoutManager = LinearLayoutManager(getContext())
        // Converts 12 dp to pixels. Without a context, the raw 12 is used as pixels instead.
        val padding = getContext()?.let { UIUtils.dpToPx(it, 12) }
        binding?.run { pagerRecycler.addRecyclerPadding(0, padding ?: 12, 0, padding ?: 12) }
        binding?.run { pagerRecycler.setAdapter(loadAdapter) }
        binding?.run { pagerRecycler.setLayoutManager(linearLayoutManager) }
        // Set after the adapter is built. A null context leaves the adapter null, and the listener
        // is skipped.
        loadAdapter?.listener = HistoryItemListener(this)
    }

    override fun isImmersionBar(): Boolean = false

    override fun lazyLoad() {
        // Passes the presenter built by createPresenter to the recycler; a null presenter passes
        // null.
        binding?.pagerRecycler?.setPresenter(presenter as PagerPresenter?)
    }

    override fun onPause() {
        super.onPause()
        val properties = CallHelpers.singletonMap("list_name", "history")
        // singletonMap returns a map that can be changed, so the stay duration joins list_name in
        // the same event.
        properties["stay_duration"] = stayDuration
        Analytics.logEvent("left_i_like_page", properties)
    }

    override fun onResume() {
        super.onResume()
        val properties = CallHelpers.singletonMap("list_name", "history")
        Analytics.logEvent("i_like_page", properties)
    }

}
