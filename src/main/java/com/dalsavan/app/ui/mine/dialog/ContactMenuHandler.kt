/*
 * Builds the swipe menus for a contact-method list and handles taps on them, reading each row's
 * ContactMethod from the dialog's adapter. The first menu entry deletes the contact and the second
 * opens the edit dialog.
 */
package com.dalsavan.app.ui.mine.dialog

import com.dalsavan.app.entity.ContactMethod
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator

internal class ContactMenuHandler(private val dialog: ContactMethodDialog) :
    SwipeMenuCreator,
    OnItemMenuClickListener {

    override fun onCreateMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, position: Int) {
        val item = dialog.adapter?.items?.get(position) as ContactMethod?
        if (item?.info == null) return
        rightMenu.addMenuItem(dialog.createItem(1))
        rightMenu.addMenuItem(dialog.createItem(2))
    }

    override fun onItemClick(menuBridge: SwipeMenuBridge, position: Int) {
        val menuPosition = menuBridge.position // 菜单在RecyclerView的Item中的Position。
        val data = dialog.adapter?.items?.get(position) as ContactMethod?
        when (menuPosition) {
            // Index 0 is the first item added in onCreateMenu, the one from createItem(1).
            0 -> {
                data?.info?.let { info ->
                    dialog.viewModel.deleteContactMethod(info.id, DelContactCallback())
                    // The row is cleared locally right after the request is sent, without waiting
                    // for the callback, and it keeps its slot, so the list size does not change.
                    data.info = null
                    dialog.adapter?.items?.set(position, data)
                    dialog.adapter?.notifyItemRangeChanged(0, dialog.adapter?.items?.size ?: 0)
                }
            }

            1 -> {
                data?.let { dialog.showEditDialog(false, it) }
            }
        }
        // The menu is closed after every tap, whatever its index.
        menuBridge.closeMenu()
    }
}
