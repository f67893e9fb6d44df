/*
 * Turns on Firebase Crashlytics collection when invoked; the companion holds the shared instance
 * that Analytics.enableCrashlytics uses.
 */
package com.evlato.event

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class EnableCrashlyticsAction : Function0<Unit> {
    override fun invoke() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    companion object {
        val instance = EnableCrashlyticsAction()
    }
}
