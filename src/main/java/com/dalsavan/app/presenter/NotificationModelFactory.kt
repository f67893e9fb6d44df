/*
 * Lambda that builds a UserModel with a null argument; NotificationSettingPresenter passes it to
 * lazy.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.model.UserModel

val NotificationModelFactory =
        { UserModel(null) }
