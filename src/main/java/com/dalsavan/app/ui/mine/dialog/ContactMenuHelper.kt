/*
 * Supplies the swipe menus for the contact list and handles taps on them, reading and changing
 * rows through the dialog's adapter. Only rows that already hold contact info get a right menu,
 * built from the dialog's delete item and then its edit item, so menu positions 0 and 1 line up
 * with that order.
 */
package com.dalsavan.app.ui.mine.dialog

import com.dalsavan.app.entity.ContactMethod
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator

internal class ContactMenuHelper(private val dialog: ContactMethodDialog) :
    OnItemMenuClickListener, SwipeMenuCreator {

    override fun onCreateMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, position: Int) {
        val item = dialog.adapter?.items?.get(position) as ContactMethod?
        if (item?.info != null) {
            rightMenu.addMenuItem(dialog.createItem(1))
            rightMenu.addMenuItem(dialog.createItem(2))
        }
    }

    // Menu position 0 deletes the contact, 1 opens the editor.
    override fun onItemClick(menuBridge: SwipeMenuBridge, adapterPosition: Int) {
        val menuPosition: Int = menuBridge.position
        val data = dialog.adapter?.items?.get(adapterPosition) as ContactMethod?
        when (menuPosition) {
            0 -> {
                if (data?.info != null) {
                    val contactId = data.info!!.id
                    dialog.viewModel.deleteContactMethod(contactId, DeleteContactCallback())
                    // The row is cleared locally as soon as the delete request is sent, so it
                    // shows the add state without waiting for the callback; every row is then
                    // rebound.
                    data.info = null
                    dialog.adapter?.items?.set(adapterPosition, data)
                    dialog.adapter?.notifyItemRangeChanged(0, dialog.adapter?.items!!.size)
                }
            }


            1 -> {
                data?.let { dialog.showEditDialog(false, it) }
            }
        }
        menuBridge.closeMenu()
    }
}
