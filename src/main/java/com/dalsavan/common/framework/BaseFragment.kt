/*
 * Base fragment that builds its view through initLayout, then in onViewCreated replaces the
 * presenter, attaches it to the fragment and its lifecycle, applies ImmersionBar and calls the
 * subclass hooks. lazyLoad runs once, on the first resume, and onResume and onPause track visit
 * time in seconds as the activity base does.
 */
package com.dalsavan.common.framework

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

abstract class BaseFragment : Fragment() {

    @JvmField
    var presenter: BaseUIPresenter<*>? = null

    /**
     * Unchecked cast to the caller's T.
     */
    fun <T> getPresenter(): T? = presenter as T?
    val rxLifeCycle by lazy { RxLifeCycleProvider(lifecycle) }
    /**
     * Each call returns a new MainScope; the fragment keeps no reference to it.
     */
    open fun getScope(): CoroutineScope? {
        return MainScope()
    }

    private var isFirstLoad = true // 第一次页面加载

    var pageExistTime = 0L
    private var visitStartTime = 0L
    private var pageCreateTime = 0L
    var stayDuration = 0L
    fun <P : BaseUIPresenter<*>> initPresenter(pClass: Class<out P>): P? {
        val p = ViewModelProvider(this).get(pClass)
        presenter = p
        return p
    }

    abstract fun initLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?

    @SuppressLint("MissingSuperCall")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return initLayout(inflater, container, savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun initData()
    abstract fun addListener()
    abstract fun createPresenter(): BaseUIPresenter<*>?

    abstract fun lazyLoad()

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again for a new view while the fragment lives on, so the old
        // presenter stops observing before it is replaced.
        presenter?.let { lifecycle.removeObserver(it) }
        presenter = createPresenter()

        //如果是mvp模式
        if (this is IBaseView) {
            if (presenter != null) {
                (presenter as? BaseUIPresenter<IBaseView>)?.view = this as IBaseView
            }
        }
        presenter?.let {
            it.setLifecycleOwner(this)
            lifecycle.addObserver(it)
        }
        if (isImmersionBar()) {
            // The first child of the root is used as the title bar; returning false from
            // isImmersionBar skips all of this.
            val rawView = getView() as ViewGroup?
            val topView = rawView?.getChildAt(0)
            // 核心：必须指定 topView (标题栏/轮播图)，内容才会顶到状态栏位置
            val immersionBar = ImmersionBar.with(this)
            immersionBar.titleBar(topView)
            immersionBar.transparentStatusBar()
            immersionBar.statusBarDarkFont(true)
            immersionBar.init()
        }
        initView(savedInstanceState)
        initData()
        addListener()
    }

    open fun isImmersionBar(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // isFirstLoad is never reset, so lazyLoad runs only on the first resume of this instance,
        // even if the view is rebuilt.
        if (isFirstLoad) {
            isFirstLoad = false
            lazyLoad()
        }
        // stayDuration covers the last resume-to-pause span; pageExistTime adds up every span.
        stayDuration = 0
        visitStartTime = System.currentTimeMillis() / 1000
        pageCreateTime = System.currentTimeMillis() / 1000
    }

    override fun onPause() {
        super.onPause()
        val visitEndTime = System.currentTimeMillis() / 1000
        stayDuration += visitEndTime - visitStartTime
        pageExistTime += visitEndTime - pageCreateTime
    }
}
