/*
 * Shows the task list screen with a banner carousel, a broadcast strip and a recycler of tasks.
 * initData asks TaskPresenter for the tasks, and the results come back through the TaskView
 * callbacks, each filling its own part of the screen; the detail callback does nothing here. Views
 * are bound by hand in createViewBinding, which also binds the title bar that initView labels and
 * wires.
 */
package com.dalsavan.app.ui.mine

import android.widget.TextView
import android.widget.ImageView
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.title.TaggedHolder
import app.ui.adapter.BannerRoundImageAdapter as BannerImageAdapter
import app.ui.adapter.TaskAdapter
import listbinding.ActivityMineTaskBinding
import views.ViewFinder
import com.dalsavan.app.entity.BannerImage
import com.dalsavan.app.entity.BroadcastEntity
import com.dalsavan.app.entity.BroadcastInfo
import com.dalsavan.app.entity.act.Task
import com.dalsavan.app.entity.act.TaskDetail
import com.dalsavan.app.presenter.TaskPresenter
import com.dalsavan.app.ui.view.BroadcastView
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.social.R
import com.youth.banner.Banner
import com.youth.banner.transformer.MZScaleInTransformer

class TaskListActivity : BaseActivity<TaskPresenter, TaskView>(),TaskView {
    lateinit var binding: ActivityMineTaskBinding
    lateinit var titleBarBinding: TaggedHolder
    lateinit var taskAdapter: TaskAdapter

    companion object {}

    override fun createPresenter(): BaseUIPresenter<*> = initPresenter(TaskPresenter::class.java)

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        // Each required view is looked up by id, and a missing one aborts with its resource name;
        // the root must be a LinearLayout.
        val view = inflater.inflate(R.layout.activity_mine_task, null, false)
        // Error for the first view id the layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val bannerView = ViewFinder.find(R.id.banner_view, view) as Banner<*, *>?
            ?: throw missingView(R.id.banner_view)
        val broadcastView = ViewFinder.find(R.id.broadcast_view, view) as BroadcastView?
            ?: throw missingView(R.id.broadcast_view)
        val recyclerView = ViewFinder.find(R.id.recycler_view, view) as RecyclerView?
            ?: throw missingView(R.id.recycler_view)
        val root = view as LinearLayout
        binding = ActivityMineTaskBinding(root, bannerView, broadcastView, recyclerView, 8)
        titleBarBinding = TaggedHolder.bindTitleBar(root)
        return binding
    }

    override fun initView() {
        (titleBarBinding.rootRegistry as TextView).text = getString(R.string.str_task)
        (titleBarBinding.originContext as ImageView).setOnClickListener(MineClickListener(this, 7))
        // The adapter gets its item click handler before it is attached to the recycler.
        taskAdapter = TaskAdapter(this)
        taskAdapter.extraRef = TaskItemClickHandler(this)
        binding.recyclerView.adapter = taskAdapter
    }

    override fun showBanners(list: List<BannerImage?>?) {
        // A null or empty list leaves the banner unconfigured. Otherwise the banner is tied to
        // this activity's lifecycle and given the images and a scale-in page transformer.
        list?.let {
            if (it.isNotEmpty()) {
                binding.bannerView.addBannerLifecycleObserver(this)
                    .setAdapter(BannerImageAdapter(it as List<BannerImage>))
                    .addPageTransformer(MZScaleInTransformer())
            }
        }
    }

    override fun showBroadcast(data: BroadcastEntity) {
        // Only the square entries of the broadcast data are shown; a null or empty list leaves the
        // broadcast view untouched.
        val list: List<BroadcastInfo>? = data.list?.square
        list?.let {
            if (it.isNotEmpty()) {
                //公告栏
                val listener = BroadcastClickListener(
                    this
                )
                binding.broadcastView.showBroadcast(R.color.color_3, it, listener)
            }
        }
    }

    override fun showTaskList(list: ArrayList<Task?>?) {
        // Clearing first makes each reply replace the rows rather than append.
        taskAdapter.clear()
        taskAdapter.addAll(list)
    }

    override fun showTaskDetail(data: TaskDetail?) {

    }

    override fun addListener() {

    }


    override fun initData() {
        mPresenter?.loadTaskList()
    }

}
