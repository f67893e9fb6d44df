/*
 * View contract to refresh a user screen and set two status flags.
 */
package com.dalsavan.app.ui.chat

import com.dalsavan.common.framework.IBaseView

interface IUserView : IBaseView {
    fun refreshView()
    fun updateStatus(primary: Boolean, secondary: Boolean)
}
