/*
 * Shows the user's avatar in topLayout and nickname in sendStatus; null user info or binding
 * leaves the views untouched.
 */
package com.dalsavan.app.ui.callvideo

import com.dalsavan.app.entity.UserInfo
import kotlin.jvm.internal.Lambda

internal class UserInfoObserver1(
    val activity: CallSettlementActivity
) : Lambda<Unit>(1), Function1<UserInfo?, Unit> {
    override fun invoke(userInfo: UserInfo?) {
        userInfo?.let {
            activity.binding?.topLayout?.setImageURI(it.avatar)
            activity.binding?.sendStatus?.text = it.nickname
        }
    }
}
