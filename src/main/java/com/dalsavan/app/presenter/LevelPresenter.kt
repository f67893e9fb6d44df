/*
 * Presenter for the level page: it reports the page visit on init and fetches call-level figures
 * for a date range, which CallLevelInfoObserver delivers to the view.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.model.UserModel
import com.dalsavan.app.ui.mine.level.ILevelView
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseUIPresenter

class LevelPresenter : BaseUIPresenter<ILevelView>(){

    /**
     * Built on first use, so the model is created with the presenter's lifecycle at that moment.
     */
    private val levelModel: Lazy<UserModel> = lazy { UserModel(lifecycle) }

    override fun initData() {
        levelModel.value.reportUserAction("enter_level_page", null)
    }
    override fun releaseResources() {
    }

    /**
     * The level figures between two dates (yyyy/MM/dd); CallLevelInfoObserver hands them to the view.
     */
    fun getCallLevelInfo(startDate: String, endDate: String) {
        val model = levelModel.value
        BaseModel.doRequestWithObserver(model.userService?.getCallLevelInfo(startDate, endDate), model.lifecycleOwner, CallLevelInfoObserver(this))
    }
}
