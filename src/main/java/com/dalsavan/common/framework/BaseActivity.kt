/*
 * Base activity that inflates a binding, creates and attaches a presenter, styles the status bar
 * and pads the root for the navigation bar before it calls the subclass hooks. onCreate keeps that
 * order, so initView, initData and addListener see both the views and the presenter. onResume and
 * onPause share the timing fields and the loading dialog, and drive GlobalScreenManager's queue
 * and its pause.
 */
package com.dalsavan.common.framework

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.dalsavan.common.GlobalScreenManager
import com.dalsavan.common.base.LoadingDialog
import com.dalsavan.common.gameStatusData
import com.gyf.immersionbar.ImmersionBar
import locale.LocaleFormatter

abstract class BaseActivity<P : BaseUIPresenter<V>?, V : IBaseView>() : AppCompatActivity() {
    var presenter: BaseUIPresenter<*>? = null

    /**
     * Unchecked cast, so P is not checked at runtime.
     */
    val mPresenter: P?
        get() = presenter as P?
    val rxLifeCycle by lazy { RxLifeCycleProvider(lifecycle) }


    private var loadingDialog: LoadingDialog? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleFormatter.wrapContext(newBase))
    }

    fun showLoadingDialog() {
        // Any visible dialog is dismissed first; a single instance is created lazily and then
        // shown.
        dismissLoadingDialog()
        if (loadingDialog == null || loadingDialog?.isShowing() == false) {
            if (loadingDialog == null) loadingDialog = LoadingDialog()
            loadingDialog?.showDialog(this, null)
        }
    }

    fun dismissLoadingDialog() {
        loadingDialog?.let { dialog ->
            if (dialog.isShowing()) {
                dialog.dismissDialog()
            }
        }
    }

    fun hideLoadingDialog() = dismissLoadingDialog()

    abstract fun initBinding(layoutInflater: LayoutInflater): ViewBinding?
    abstract fun createPresenter(): BaseUIPresenter<*>?
    abstract fun initView()
    abstract fun initData()
    abstract fun addListener()

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = initBinding(layoutInflater)
        setContentView(viewBinding?.root)
        presenter = createPresenter()

        //如果是mvp模式
        if (this is IBaseView) {
            if (presenter != null) {
                (presenter as? BaseUIPresenter<IBaseView>)?.view = this as IBaseView
            }
        }
        // Observing the presenter is what delivers its onCreate, and with it its initData.
        presenter?.let {
            it.setLifecycleOwner(this)
            lifecycle.addObserver(it)
        }

        // 状态栏设置通常依赖 Content View 的根节点，逻辑已在 setStatusBar 内部处理好
        setStatusBar(viewBinding?.root as ViewGroup?)
        viewBinding?.root?.run {
            ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Only the bottom padding changes, to the navigation bar height; the insets are
                // returned unconsumed so children still get them.
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navigationBars.bottom)
                insets
            }
            // Triggers an insets pass now instead of waiting for a later layout.
            ViewCompat.requestApplyInsets(this)
        }
        initView()
        initData()
        addListener()
    }

    var visitStartTime = 0L
    var stayDuration = 0L
    var pageExistTime = 0L
    var pageCreateTime = 0L

    override fun onResume() {
        super.onResume()
        // stayDuration restarts on each resume while pageExistTime keeps a running total: resume
        // at 100 s and pause at 130 s gives stayDuration 30 and adds 30 to pageExistTime.
        stayDuration = 0
        visitStartTime = System.currentTimeMillis() / 1000
        pageCreateTime = System.currentTimeMillis() / 1000
        GlobalScreenManager.getInstance().processQueue()
    }

    override fun onPause() {
        super.onPause()
        dismissLoadingDialog()
        // The dialog is dropped on pause, so the next showLoadingDialog builds a new one.
        loadingDialog = null
        var visitEndTime = System.currentTimeMillis() / 1000
        stayDuration += visitEndTime - visitStartTime
        pageExistTime += visitEndTime - pageCreateTime
        // Only an exact Boolean true pauses the screen; null or any other value skips it.
        if (gameStatusData.value as? Boolean == true) {
            GlobalScreenManager.getInstance().pauseCurrentScreen()
        }

    }

    open fun setStatusBar(topView: ViewGroup?) {
        val view = topView?.getChildAt(0)
        val viewPager = view
        // A pager as first child only gets a transparent bar with dark icons; any other first
        // child, even null, also becomes the title bar.
        if (viewPager is ViewPager2 || viewPager is ViewPager) {
            val immersionBar = ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.statusBarDarkFont(true)
            immersionBar.init()
        } else {
            Log.i(TAG, "topView=$view")
            val immersionBar = ImmersionBar.with(this)
            immersionBar.fitsSystemWindows(false)  // 底部导航栏不着色
            immersionBar.titleBar(view)
            immersionBar.statusBarDarkFont(true)
            immersionBar.transparentStatusBar()
            immersionBar.init()
        }
    }

    /**
     * Stores a presenter from ViewModelProvider but sets no view and adds no lifecycle observer;
     * onCreate does that only for the result of createPresenter.
     */
    fun <T : BaseUIPresenter<*>> initPresenter(c: Class<out T>): T {
        val created = ViewModelProvider(this).get(c)
        presenter = created
        return created
    }

    companion object {
        private const val TAG = "BaseActivity"
    }
}
