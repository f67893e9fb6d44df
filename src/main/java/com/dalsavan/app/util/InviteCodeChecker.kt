package com.dalsavan.app.util

import app.store.ConfigStore

/**
 * Helper to check whether an invite code is stored. If available, calls [onCode] with the value.
 * If not, calls [onNoCode].
 */
object InviteCodeChecker {
    fun checkInviteCode(onNoCode: () -> Unit, onCode: (String) -> Unit) {
        val code = ConfigStore.getInstance().getString("invite_code")
        // A stored empty string is treated the same as a missing code.
        if (code.isNullOrEmpty()) onNoCode() else onCode(code)
    }
}
