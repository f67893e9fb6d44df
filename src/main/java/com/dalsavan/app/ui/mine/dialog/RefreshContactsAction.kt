/*
 * Callback object that reloads the contact dialog's list when invoked.
 */
package com.dalsavan.app.ui.mine.dialog

internal class RefreshContactsAction(private val dialog: ContactMethodDialog) : () -> Unit {
    override fun invoke() {
        dialog.loadContacts()
    }
}
