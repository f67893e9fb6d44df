/*
 * Shows the invite-and-earn page. It inflates one root layout, binds the header and content views
 * onto that same tree, wires each control to a click handler and reacts to presenter LiveData. The
 * presenter drives the page through the IShareDetailView callbacks: setLoadingState starts the
 * page and share requests, showRecords fills the income list, and the topInfo stream caches the
 * share text, share link and union-manager flag in fields. Each onResume asks the presenter again
 * whether the user manages a union, and onDestroy reports the stay duration to analytics.
 */
package com.dalsavan.app.ui.mine

import app.ui.adapter.InvitedIncomeAdapter2
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.entity.Record
import com.dalsavan.app.presenter.ShareInvitedPresenter
import com.dalsavan.app.ui.shareinvite.IShareDetailView
import com.dalsavan.app.util.ErrorMessageDisplay
import com.dalsavan.common.UIUtils
import com.dalsavan.common.clickWithDebounce
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.gone
import com.dalsavan.common.hide
import com.dalsavan.common.visible
import com.dalsavan.social.R
import com.evlato.event.Analytics
import databinding.ActivityInvitedBinding
import databinding.HeaderInvitedBinding
import layoutbinding.ActivityNewProfileBinding
import listeners.SimpleClickListener
import storage.StoreKitWrapper

class ShareInvitedActivity :
    BaseActivity<ShareInvitedPresenter, IShareDetailView>(),
    IShareDetailView {

    private lateinit var viewBinding: ActivityInvitedBinding
    /**
     * Nullable, so every header access below goes through safe calls and is skipped while this is
     * null.
     */
    private var headerBinding: HeaderInvitedBinding? = null
    lateinit var contentBinding: ActivityNewProfileBinding

    // 分享内容和联盟标识作为Activity的属性
    private var shareText: String? = null
    private var isUnionManager: Boolean = false
    private var shareLink: String? = null

    override fun createViewBinding(inflater: LayoutInflater): ViewBinding {
        // 使用BeautyFaceBinding的inflate方法
        viewBinding = ActivityInvitedBinding.inflate(inflater)
        // 绑定header和content
        headerBinding = HeaderInvitedBinding.bind(viewBinding.root)
        contentBinding = ActivityNewProfileBinding.bind(viewBinding.root)
        return viewBinding
    }

    companion object {
        const val UNION_APPLIED_FLAG = 0
    }

    override fun createPresenter(): ShareInvitedPresenter {
        return providePresenter(ShareInvitedPresenter::class.java)
    }

    override fun initViews() {
        Analytics.track("share_page")

        // 设置标题
        viewBinding.tvTitle.text = getString(R.string.str_make_money)

        // 标题短时间内连续点击的隐藏功能
        ErrorMessageDisplay.setMultiClickListener(viewBinding.tvTitle, 14, null, TitleMultiClickAction, 6)
        // The multi-click listener is attached on the line above, so this programmatic click goes
        // through it too.
        viewBinding.tvTitle.performClick()

        val manager = LinearLayoutManager(this)
        // 初始化RecyclerView
        contentBinding.recyclerView.layoutManager = manager
        contentBinding.recyclerView.isNestedScrollingEnabled = true
        // 加载政策文本
        val url = StoreKitWrapper.getInstance().getStore().getString("union_policy", "")
        // A missing or empty union_policy entry hides the policy link; the store lookup returns an
        // empty string when the key is absent.
        if (url.isNullOrEmpty()) {
            viewBinding.tvPolicy.hide()
        } else {
            viewBinding.tvPolicy.visible()
            // Wrapping the text in <u> makes Html.fromHtml render it underlined.
            val policyText = "<u>${getString(R.string.str_dalsavan_policy)}</u>"
            viewBinding.tvPolicy.text = Html.fromHtml(policyText)
            viewBinding.tvPolicy.setOnClickListener(
                MineClickListener(
                    url,
                    6
                )
            )
        }
    }

    /**
     * Each ShareInvitedClickListener gets this activity plus a distinct number per view, while
     * SimpleClickListener gets only a number; tvUnionNotice alone uses a 1000 ms debounce.
     */
    override fun bindClickListeners() {
        // 主界面点击事件
        viewBinding.ivBack.setOnClickListener(ShareInvitedClickListener(this, 0))
        headerBinding?.tvIncomeTitle?.setOnClickListener(SimpleClickListener(7))
        headerBinding?.tvUnionNotice?.clickWithDebounce(1000L, ShareInvitedClickHandler(this))

        contentBinding.tvCopyLink.setOnClickListener(SimpleClickListener(8))
        contentBinding.ivShareQr.setOnClickListener(ShareInvitedClickListener(this, 4))
        contentBinding.tvShareWechat.setOnClickListener(SimpleClickListener(9))
        viewBinding.btnAction.setOnClickListener(ShareInvitedClickListener(this, 5))
        contentBinding.ivShareMore.setOnClickListener(ShareInvitedClickListener(this, 6))
        viewBinding.ivRule.setOnClickListener(ShareInvitedClickListener(this, 7))
        viewBinding.llContact.setOnClickListener(SimpleClickListener(6))

        // 收入模式点击事件
        headerBinding?.llOne?.setOnClickListener(ShareInvitedClickListener(this, 1))
        headerBinding?.llTwo?.setOnClickListener(ShareInvitedClickListener(this, 2))
        headerBinding?.llThree?.setOnClickListener(ShareInvitedClickListener(this, 3))
    }

    override fun setLoadingState(isLoading: Boolean) {
        // True starts both presenter requests, shows the scroll view and hides ivContent and the
        // action button; false shows the opposite set.
        if(isLoading){
            presenter?.loadPageData()
            presenter?.loadShareInfo()
            viewBinding.scrollView.visible()
            viewBinding.ivContent.gone()
            viewBinding.btnAction.gone()
        } else {
            viewBinding.scrollView.gone()
            viewBinding.ivContent.visible()
            viewBinding.btnAction.visible()
        }
    }

    /**
     * 更新记录数据
     */
    override fun showRecords(data: List<Record>) {
        // Each call builds a fresh adapter that replaces the old one, so the list shows only the
        // latest records instead of appending them.
        val adapter = InvitedIncomeAdapter2(this)
        contentBinding.recyclerView.adapter = adapter
        adapter.setData(data)
    }

    override fun showRecordsById(id: Long, data: List<Record>) {
    }

    override fun showEmptyList(data: List<Record>) {
    }

    override fun showTitle(title: String) {
        // 使用 SpannableStringBuilder
        val spannable = SpannableStringBuilder()
        spannable.append(title)
        // The span covers index 0 to 1, so only the first character gets the 12 dp size, and the
        // title needs at least one character for this range to be valid.
        spannable.setSpan(
            AbsoluteSizeSpan(UIUtils.dp2px(this, 12)),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewBinding.tvTitle.text = spannable
    }

    override fun observeViewModel() {
        kotlin.text.p_2.G(headerBinding?.tvIncomeTitle?.text.toString())
        presenter?.stateLiveData?.observe(this) { state ->
            onStateChanged(state)
        }
        presenter?.listLiveData?.observe(this) { state ->
            onListChanged(state)
        }
        // 观察TopInfo数据
        presenter?.topInfoLiveData?.observe(this) { topInfo ->
            if (topInfo != null) {
                // 存储分享内容和联盟标识到Activity属性
                shareText = topInfo.shareText
                // A null topInfo keeps the previously cached values; the == true check turns a
                // null managerUnion into false.
                isUnionManager = topInfo.managerUnion == true
                shareLink = topInfo.shareLink
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // stayDuration comes from the base class and is read after super.onDestroy() has returned.
        val eventData = hashMapOf<String, Any?>(
            "stay_duration" to stayDuration
        )
        Analytics.trackWithParams("left_share_page", eventData)
    }

    /**
     * Runs on every resume, not only the first launch, so the union-manager state is refreshed
     * after the user returns from another screen.
     */
    override fun onResume() {
        super.onResume()
        // 查询是否为联盟管理者
        presenter?.getIsUnionManagerState()
    }

}
