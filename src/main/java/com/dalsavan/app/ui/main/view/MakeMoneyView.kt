/*
 * View contract for a screen that lists tasks and can hide its loading state.
 */
package com.dalsavan.app.ui.main.view

import com.dalsavan.common.framework.IBaseView

interface MakeMoneyView : IBaseView {

    fun showTaskList(taskList: List<*>)

    fun hideLoading()
}
