/*
 * Presenter with no view: onCreate runs initData and then clears view.
 */
package com.dalsavan.common.framework

import androidx.lifecycle.LifecycleOwner

abstract class BaseNoUIPresenter : BaseUIPresenter<IBaseView>() {
    /**
     * 初始化资源
     */
    override fun onCreate(owner: LifecycleOwner) {
        initData()
        view = null
    }
}
