/*
 * Holds the UserModel and the liked flag that the UserDetial observers read and write; its init
 * and release hooks do nothing.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.model.UserModel
import com.dalsavan.app.ui.chat.IUserView
import com.dalsavan.common.framework.BaseUIPresenter

class UserDetialPresenter : BaseUIPresenter<IUserView>() {

    val userModel by lazy { UserModel(lifecycle) }

    var liked = false

    override fun initData() {

    }

    override fun releaseResources() {

    }

}
