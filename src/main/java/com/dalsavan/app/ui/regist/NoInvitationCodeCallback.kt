/*
 * Handles a missing invitation code by appending a step-4 profile page to the activity's shared
 * page list.
 */
package com.dalsavan.app.ui.regist

import android.util.Log

internal class NoInvitationCodeCallback(
    private val activity: FirstFillProfileActivity
) : () -> Unit {

    override fun invoke() {
        Log.d("TAG", "Register:没有获取到邀请码")
        activity.fragments.add(RegistStepFragment.newInstance(4))
    }
}
