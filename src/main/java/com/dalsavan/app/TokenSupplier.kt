/*
 * Returns the stored token from the user file store, or an empty string when null.
 */
package com.dalsavan.app

import app.dispatch.StringUtils2
import app.store.UserFileStore

object TokenSupplier : () -> String {
    override fun invoke(): String {
        return StringUtils2.getString(UserFileStore.instance, "token") ?: ""
    }
}
