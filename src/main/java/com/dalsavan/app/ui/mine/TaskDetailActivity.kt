/*
 * Shows one task's detail screen. The launch extras pick the task, every resume asks TaskPresenter
 * for its detail, and showTaskDetail fills the header, banner, task rows and a countdown from the
 * reply. Views are bound by hand in createViewBinding, and listeners are wired once initView has
 * built the adapter. The share button appears only when the detail allows uploads. The activity
 * adds itself as a weak reference to the shared ShareUtils.listeners list in initData and removes
 * that entry in onDestroy, so entries do not pile up across launches.
 */
package com.dalsavan.app.ui.mine

import android.widget.ImageView
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.title.TaggedHolder
import app.ui.adapter2.TaskDetailAdapter
import detailbinding.ActivityTaskDetailBinding
import views.ViewFinder
import com.dalsavan.app.entity.BannerImage
import com.dalsavan.app.entity.BroadcastEntity
import com.dalsavan.app.entity.act.Task
import com.dalsavan.app.entity.act.TaskDetail
import com.dalsavan.app.presenter.TaskPresenter
import com.dalsavan.app.ui.dialog.ShareSuccessTipDialog
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.app.util.CountdownUtils
import com.dalsavan.app.util.ShareUtils
import com.dalsavan.common.gone
import com.dalsavan.common.visible
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.hjq.shape.view.ShapeTextView
import java.lang.ref.WeakReference

class TaskDetailActivity : BaseActivity<TaskPresenter, TaskView>(), TaskView, ShareUtils.ShareResultListener {

    lateinit var titleBinding: TaggedHolder
    lateinit var binding: ActivityTaskDetailBinding
    lateinit var adapter: TaskDetailAdapter

    /**
     * Both values are replaced from the launch intent in initView; taskFun keeps -1 when the extra
     * is absent.
     */
    var taskId: String = ""
    var taskFun: Int = -1

    companion object {
        /**
         * The extra keys written here must match the ones initView reads; with a null context no
         * activity is started.
         */
        fun start(taskFun: Int, context: Context?, taskId: String) {
            val intent = Intent(context, TaskDetailActivity::class.java)
            intent.putExtra("taskId", taskId)
            intent.putExtra("taskFun", taskFun)
            context?.startActivity(intent)
        }
    }

    override fun createPresenter(): BaseUIPresenter<*> = initPresenter(TaskPresenter::class.java)

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated without a parent; each required view is looked up by id, and a missing one
        // aborts with its resource name.
        val view = inflater.inflate(R.layout.activity_task_detail, null, false)
        // Error for the first view id the layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val btnShare = ViewFinder.find(R.id.btn_share, view) as AnimationButton?
            ?: throw missingView(R.id.btn_share)
        val clBase = ViewFinder.find(R.id.cl_base, view) as ConstraintLayout?
            ?: throw missingView(R.id.cl_base)
        val ivBig = ViewFinder.find(R.id.iv_big, view) as RoundedImageView?
            ?: throw missingView(R.id.iv_big)
        val ivTask = ViewFinder.find(R.id.iv_task, view) as RoundedImageView?
            ?: throw missingView(R.id.iv_task)
        val recyclerView = ViewFinder.find(R.id.recycler_view, view) as RecyclerView?
            ?: throw missingView(R.id.recycler_view)
        val stvGo = ViewFinder.find(R.id.stv_go, view) as ShapeTextView?
            ?: throw missingView(R.id.stv_go)
        val tvContent = ViewFinder.find(R.id.tv_content, view) as TextView?
            ?: throw missingView(R.id.tv_content)
        val tvDay = ViewFinder.find(R.id.tv_day, view) as TextView?
            ?: throw missingView(R.id.tv_day)
        val tvDesc = ViewFinder.find(R.id.tv_desc, view) as TextView?
            ?: throw missingView(R.id.tv_desc)
        val tvHour = ViewFinder.find(R.id.tv_hour, view) as ShapeTextView?
            ?: throw missingView(R.id.tv_hour)
        val tvMinute = ViewFinder.find(R.id.tv_minute, view) as ShapeTextView?
            ?: throw missingView(R.id.tv_minute)
        val tvSecond = ViewFinder.find(R.id.tv_second, view) as ShapeTextView?
            ?: throw missingView(R.id.tv_second)
        val tvTitle = ViewFinder.find(R.id.tv_title, view) as TextView?
            ?: throw missingView(R.id.tv_title)
        // The layout root must be a RelativeLayout, and the title bar is bound from that same
        // root.
        val root = view as RelativeLayout
        binding = ActivityTaskDetailBinding(
            root, btnShare, clBase, ivBig, ivTask, recyclerView, stvGo, tvContent,
            tvDay, tvDesc, tvHour, tvMinute, tvSecond, tvTitle
        )
        titleBinding = TaggedHolder.bindTitleBar(root)
        return binding
    }

    override fun addListener() {
        // adapter is a lateinit set in initView, so this wiring must run after initView or the
        // property access throws.
        (titleBinding.originContext as ImageView).setOnClickListener(TaskDetailClickListener(this, 0))
        binding.stvGo.setOnClickListener(TaskDetailClickListener(this, 1))
        adapter.clickCallback = TaskFuncHandler(this)
        binding.btnShare.setOnClickListener(TaskDetailClickListener(this, 2))
    }

    override fun initView() {
        taskId = intent?.getStringExtra("taskId") ?: ""
        taskFun = intent?.getIntExtra("taskFun", -1) ?: -1
        adapter = TaskDetailAdapter(this)
        binding.run {
            recyclerView.adapter = adapter
            clBase.requestFocus()
            clBase.isFocusable = true
            clBase.isFocusableInTouchMode = true
        }
    }

    override fun showBanners(list: List<BannerImage?>?) {

    }

    override fun showBroadcast(data: BroadcastEntity) {

    }

    override fun showTaskList(list: ArrayList<Task?>?) {

    }

    override fun showTaskDetail(data: TaskDetail?) {
        // The loading state ends before the null check, so a null reply still clears it and leaves
        // the previous content on screen.
        dismissLoadingDialog()
        val ld = data ?: return
        (titleBinding.rootRegistry as TextView).text = ld.task_func_name
        binding.ivTask.setImageURI(ld.task_func_img)
        binding.tvTitle.text = ld.task_func_name
        binding.tvDesc.text = ld.task_func_desc_short
        binding.tvContent.text = ld.task_func_desc_long
        binding.ivBig.setImageURI(ld.task_func_banner_img)
        // Clearing first makes each reply replace the rows rather than append, which matters
        // because onResume fetches again on every return.
        adapter.clear()
        adapter.addAll(ld.task_list)
        val time = ld.task_func_expire_time
        // The remaining time is drawn once straight away, and a ticking countdown starts only for
        // a positive value. A value of zero shows 00:00:00 with a blank day label.
        updateCountdown(ld.task_func_expire_time)
        if (time > 0) {
            CountdownUtils.countdown(lifecycle, time, TaskTimerCallback(this))
        }
        // Only the value 1 reveals the share button; any other value hides it.
        if (ld.task_upload == 1) {
            binding.btnShare.visible()
        }else {
            binding.btnShare.gone()
        }
    }

    /**
     * Splits a count of seconds into days, hours, minutes and seconds by successive division in
     * milliseconds. For example, 90061 gives 1 day with 3661000 ms left, then 1 hour with 61000 ms
     * left, then 1 minute and 1 second, shown as "1 Day", "01", "01", "01".
     */
    @SuppressLint("SetTextI18n")
    fun updateCountdown(timer: Long) {
        val time = timer * 1000L
        val dayMillis = 60 * 60 * 24 * 1000L
        val day = time / dayMillis
        val others = time - (dayMillis * day)
        val hourMillis = 60 * 60 * 1000L
        val hour = others / hourMillis
        val others2 = others - (hourMillis * hour)
        val minute = others2 / (60 * 1000L)
        val second = (others2 - minute * 60 * 1000L) / 1000
        val parts = arrayOf(day.toString(), hour.toString(), minute.toString(), second.toString())
        // Day count stays unpadded; hour, minute and second get two digits
        for (i in 1 until parts.size) {
            if (parts[i].toInt() == 0) {
                parts[i] = "00"
            } else if (parts[i].toInt() < 10) {
                parts[i] = "0" + parts[i]
            } else {
                parts[i] = "" + parts[i]
            }
        }
        // A zero day count blanks the day label instead of showing "0 Day".
        if (parts[0] != "0") {
            binding.tvDay.text = parts[0] + " Day"
        } else {
            binding.tvDay.text = ""
        }
        binding.tvHour.text = "" + parts[1]
        binding.tvMinute.text = "" + parts[2]
        binding.tvSecond.text = "" + parts[3]
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen reloads the detail and shows the
        // loading indicator again.
        showLoadingDialog()
        //拉取任务详情
        mPresenter?.getTaskDetail(taskId)
    }

    override fun initData() {
        // The shared list is locked while adding, matching the lock taken when removing in
        // onDestroy.
        synchronized(ShareUtils.listeners) {
            ShareUtils.listeners.add(WeakReference(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        synchronized(ShareUtils.listeners) {
            // Scans from the end and removes only the first entry whose referent is this activity.
            var index = ShareUtils.listeners.size - 1
            while (index >= 0) {
                val ref = ShareUtils.listeners[index]
                if (ref.get() === this) {
                    ShareUtils.listeners.remove(ref)
                    break
                }
                index--
            }
        }
    }

    override fun onShareResult(msg: String, isLogin: Boolean) {
        // A dialog appears only when isLogin is true; msg is not used.
        if (isLogin){
            ShareSuccessTipDialog().showDialog(this,null)
        }
    }

}
