/*
 * Loads records from the money model twenty per page and shows them in a recycler inside a refresh
 * layout, switching to a placeholder view when the first page is empty. initBinding looks up the
 * four required views and the title bar. initView attaches the adapter and refresh listener, and
 * initData then requests the first page. loadRecords sets isLoading before each request, and only
 * showTaskList or hideLoading clear it, so further calls are ignored until one of them runs.
 * showTaskList reads the pageIndex field to decide between replacing and appending rows.
 */
package com.dalsavan.app.ui.friend

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.adapter.InvitedIncomeAdapter
import app.render.FourViewBinding
import views.ViewFinder
import com.dalsavan.app.entity.TaskInviteResult
import com.dalsavan.app.presenter.MakeMoneyPresenter
import com.dalsavan.app.presenter.UnionExtractsRecordsObserver
import com.dalsavan.app.ui.main.view.MakeMoneyView
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class RecordsActivity : BaseActivity<MakeMoneyPresenter, MakeMoneyView>(), MakeMoneyView {
    private lateinit var viewBinding: FourViewBinding
    private lateinit var titleBinding: FourViewBinding
    private lateinit var swipeRefreshLayout: SmartRefreshLayout
    /**
     * Guards loadRecords against overlapping requests; it is true from the request until
     * showTaskList or hideLoading runs.
     */
    var isLoading = false

    private val lazyAdapter by lazy {
        InvitedIncomeAdapter(this)
    }
    /**
     * Starts at 1, which showTaskList treats as the first page. The field, not the argument passed
     * to loadRecords, decides between replacing and appending, so it must hold the page being
     * loaded when results arrive.
     */
    var pageIndex = 1
    val pageSize = 20

    override fun createPresenter(): BaseUIPresenter {
        return initPresenter(MakeMoneyPresenter ::class.java)
    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val bindRoot = inflater.inflate(R.layout.activity_records,null,false)
        // Each lookup throws NullPointerException naming the missing id, so a layout without any
        // of these four views fails in initBinding.
        val linearLayout = ViewFinder.findChildViewById(R.id.linear_layout, bindRoot) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ${bindRoot.resources.getResourceName(
                    R.id.linear_layout
                )}"
            )
        val linearTitle = ViewFinder.findChildViewById(R.id.linear_title, bindRoot) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ${bindRoot.resources.getResourceName(
                    R.id.linear_title
                )}"
            )
        val recyclerView = ViewFinder.findChildViewById(R.id.recyclerview, bindRoot) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${bindRoot.resources.getResourceName(
                    R.id.recyclerview
                )}"
            )
        val refreshLayout = ViewFinder.findChildViewById(R.id.refresh_layout, bindRoot) as SmartRefreshLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ${bindRoot.resources.getResourceName(
                    R.id.refresh_layout
                )}"
            )
        // initView casts third to the recycler and fourth to the refresh layout, matching the
        // order in which these views are passed after the root.
        viewBinding = FourViewBinding(
            bindRoot as LinearLayout, linearLayout, linearTitle, recyclerView, refreshLayout
        )
        // Title bar views come from the same root: first gets the click listener in addListener
        // and third holds the title text.
        titleBinding = FourViewBinding.bindTitleNum(bindRoot)
        return viewBinding
    }

    override fun initView() {
        // The fourth view is the refresh layout; the cast throws if the layout changes type.
        swipeRefreshLayout = viewBinding.fourth as SmartRefreshLayout
        (viewBinding.third as RecyclerView).let { list ->
            list.adapter = lazyAdapter
            list.layoutManager = LinearLayoutManager(this)
        }
        val value = getString(R.string.str_records_title)
        (titleBinding.third as TextView).text = value

        // the same listener handles both refresh and load more
        swipeRefreshLayout.n0 = RecordsRefreshListener(this)

        swipeRefreshLayout.t(RecordsRefreshListener(this))
    }

    override fun initData() {
        loadRecords(pageIndex,pageSize)
    }

    override fun addListener() {
        val btnLeft = titleBinding.first as ImageView
        // Index 2 lets the shared listener class tell which control was tapped.
        btnLeft.setOnClickListener(FriendActivityClickListener(this, 2))
    }

    /**
     * A non-empty page shows the list and second views and hides first. A null or empty first page
     * does the reverse; a later empty page keeps the list shown.
     */
    override fun showTaskList(list: List<TaskInviteResult>?) {
        // Worked example with pageSize 20: a page of 12 rows takes the short-page branch and a
        // page of 20 takes the other. Page 1 replaces the adapter's rows and later pages append.
        if (!list.isNullOrEmpty()) {
            setVisible(viewBinding.third as View)
            setVisible(viewBinding.second as View)
            setGone(viewBinding.first as View)
            if (pageIndex == 1) {
                lazyAdapter.setData(list)
            } else {
                lazyAdapter.addAll(list)
            }
            if (list.size < pageSize) {
                swipeRefreshLayout.k()
            } else {
                swipeRefreshLayout.s(false)
            }
        } else {
            swipeRefreshLayout.s(true)
            if (pageIndex == 1) {
                setGone(viewBinding.third as View)
                setGone(viewBinding.second as View)
                setVisible(viewBinding.first as View)
            }
        }
        // Cleared here and in hideLoading, so the next loadRecords call can start a request.
        isLoading = false
        swipeRefreshLayout.finishRefresh()
        swipeRefreshLayout.a()
    }

    /**
     * Resets the loading flag and ends refreshing without touching rows or visibility, so
     * loadRecords accepts a new request.
     */
    override fun hideLoading() {
        isLoading = false
        swipeRefreshLayout.finishRefresh()
        swipeRefreshLayout.a()
    }

    fun loadRecords(pageIndex: Int,pageSize: Int) {
        if (!isLoading) {
            isLoading = true
            presenter?.let {
                val model = it.moneyModel.value
                val observer = UnionExtractsRecordsObserver(it)
                val service = model.getService()
                // The request runs in the model's scope and reports to an observer built on the
                // presenter.
                BaseModel.request(service?.getUnionExtractsRecords(pageIndex, pageSize), model.scope, observer)
            }
        }
    }
}
