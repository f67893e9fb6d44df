/*
 * Contract through which level details, possibly null, are passed to a view for display.
 */
package com.dalsavan.app.ui.mine.level

import com.dalsavan.app.entity.call.CallLevelInfo
import com.dalsavan.common.framework.IBaseView

/**
 * @Description: Level详情的View
 */
interface ILevelView : IBaseView {

    fun showLevelInfo(levelInfo: CallLevelInfo?)
}
