package com.dalsavan.app.presenter

import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView

/**
 * The beauty setting screen's presenter; the screen talks to the beauty kit and the camera itself.
 */
class BeautifyFacePresenter : BaseUIPresenter<IBaseView>() {

    override fun initData() {
    }

    override fun releaseResources() {
    }
}
