/*
 * Returns the referrer stored in the user file store, or an empty string when the lookup is null.
 */
package com.dalsavan.app

import app.dispatch.StringUtils2
import app.store.UserFileStore

object ReferrerSupplier : () -> String {
    override fun invoke(): String {
        return StringUtils2.getString(UserFileStore.instance, "referrer") ?: ""
    }
}
