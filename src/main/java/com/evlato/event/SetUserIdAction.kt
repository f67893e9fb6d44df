/*
 * Sets the Crashlytics user id to the constructor's userId each time it is invoked.
 */
package com.evlato.event

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class SetUserIdAction(private val userId: String) : Function0<Unit> {
    override fun invoke() {
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }
}
