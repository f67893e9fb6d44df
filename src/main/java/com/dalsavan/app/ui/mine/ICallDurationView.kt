/*
 * View contract that shows loaded call duration data or an empty state.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.call.CallDurationData
import com.dalsavan.common.framework.IBaseView

interface ICallDurationView : IBaseView {
    fun showCallDuration(callDuration: CallDurationData)
    fun showEmpty()
}
