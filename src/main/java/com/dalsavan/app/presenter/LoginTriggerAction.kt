/*
 * Reports a login user action through the presenter's user model each time it is invoked, ignoring
 * the tick value.
 */
package com.dalsavan.app.presenter

internal class LoginTriggerAction constructor(private val presenter : MainPresenter):Function1<Long,Unit>{
    override fun invoke(tick: Long) {
        // 上报登录
        presenter.userModel.value.reportUserAction("login",null)
    }

}
