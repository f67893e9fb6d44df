/*
 * Shows the task list inside a SmartRefreshLayout. inflateBinding finds the RecyclerView and the
 * refresh layout and binds the title bar. initTitleBar creates the TaskAdapter and attaches
 * listeners, and initData then calls into the refresh layout. TaskPresenter reports back through
 * the TaskView callbacks, and only showTaskList acts on them: it replaces the adapter's items and
 * ends the refresh.
 */
package com.dalsavan.app.ui.play

import app.ui.adapter.TaskAdapter
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.entity.BannerImage
import com.dalsavan.app.entity.BroadcastEntity
import com.dalsavan.app.entity.act.Task
import com.dalsavan.app.entity.act.TaskDetail
import com.dalsavan.app.presenter.TaskPresenter
import com.dalsavan.app.ui.mine.TaskView
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.social.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import layouts.TwoViewBinding
import titlebar.TitleBinding
import views.ViewFinder as Views

class TaskCenterActivity : BaseActivity<TaskPresenter, TaskView>(), TaskView {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * Assigned in initTitleBar rather than initData, so showTaskList must not be called before the
     * title bar is set up.
     */
    lateinit var taskAdapter: TaskAdapter
    lateinit var binding: TwoViewBinding
    lateinit var titleBinding: TitleBinding

    override fun showBanners(banners: List<BannerImage?>?) {
    }

    override fun addListener() {
    }

    override fun createPresenter(): BaseUIPresenter<TaskView>? = initPresenter(TaskPresenter::class.java)

    override fun showBroadcast(broadcast: BroadcastEntity) {
    }

    override fun initData() {
        (binding.secondView as SmartRefreshLayout).autoRefresh()
    }

    /**
     * id tracks the lookup in progress, so if recycler_view exists but refresh_layout does not,
     * the exception names refresh_layout.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_task_center, null, false)
        var id = R.id.recycler_view
        val recyclerView = Views.findChildViewById(R.id.recycler_view, view) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.refresh_layout
            val refreshLayout = Views.findChildViewById(R.id.refresh_layout, view) as SmartRefreshLayout?
            if (refreshLayout != null) {
                // The cast requires the root of activity_task_center to be a LinearLayout.
                val root = view as LinearLayout
                // The last argument tells the shared binding class which layout it holds.
                binding = TwoViewBinding(root, recyclerView, refreshLayout, 12)
                titleBinding = TitleBinding.bind(root)
                return binding
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {

        titleBinding.back.setOnClickListener(MultiActivityClickListener(this, 6))
        titleBinding.title.text = getString(R.string.str_task_center)

        // The adapter is created here, and showTaskList depends on it being set.
        val adapter = TaskAdapter(this)
        taskAdapter = adapter
        adapter.extraRef = TaskClickHandler(this)
        (binding.firstView as RecyclerView).adapter = adapter

        (binding.secondView as SmartRefreshLayout).setOnRefreshListener(VideoProgressRefreshListener(this))

    }

    /**
     * The list is cleared before adding, so each result fully replaces the previous items rather
     * than appending.
     */
    override fun showTaskList(taskList: ArrayList<Task?>?) {
        taskAdapter.run {
            clear()
            addAll(taskList)
        }
        (binding.secondView as SmartRefreshLayout).finishRefresh()
    }

    override fun showTaskDetail(taskDetail: TaskDetail?) {
    }

}
