/*
 * Presenter holding an optional view: the lifecycle's onCreate calls initData, and onCleared
 * releases resources and clears view after the base cleanup.
 */
package com.dalsavan.common.framework

import androidx.lifecycle.LifecycleOwner

abstract class BaseUIPresenter<T : IBaseView> : BasePresenter() {

    var view: T? = null

    /**
     * 初始化资源
     */
    override fun onCreate(owner: LifecycleOwner) {
        initData()
    }


    abstract fun initData()

    /**
     * 释放资源
     */
    override fun onCleared() {
        super.onCleared()
        releaseResources()
        view = null
    }

    /**
     * 释放资源
     */
    abstract fun releaseResources()

}
