/*
 * View contract for the intimacy screen: detail rows, the temperature with its day count, and the
 * peer's name and avatar.
 */
package com.dalsavan.app.ui.chat

import com.dalsavan.app.entity.IntimacyDetail
import com.dalsavan.common.framework.IBaseView

interface IIntimacyView : IBaseView {
    fun showIntimacyDetails(list: List<IntimacyDetail?>?)
    fun showIntimacyValue(temperature: Int, day: String)
    fun showUserInfo(name: String?, avatar: String?)
}
