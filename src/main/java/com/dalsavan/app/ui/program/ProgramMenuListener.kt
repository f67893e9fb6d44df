/*
 * Builds and handles the swipe menu for each program row. onCreateMenu adds items to the second
 * menu. onItemClick maps the tapped item's position back to an action: delete with confirmation,
 * edit, or moving the row up one place with a sort-swap request.
 */
package com.dalsavan.app.ui.program

import android.os.Bundle
import com.dalsavan.app.entity.Anchor
import com.dalsavan.app.entity.SortData
import com.dalsavan.app.entity.SortPostEntity
import com.dalsavan.common.ToastUtil
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator

class ProgramMenuListener(private val dialog: ProgramDialog) : OnItemMenuClickListener,
    SwipeMenuCreator {
    override fun onCreateMenu(
        menu: SwipeMenu,
        menu2: SwipeMenu, viewType: Int
    ) {
        // createSwipeItem(2) is the edit item; with real data the order is delete, edit, top,
        // otherwise edit alone.
        val bottomItem = dialog.createSwipeItem(2)
        if (dialog.hasRealData()) {
            val rightItemEdit = dialog.createSwipeItem(1)
            val rightItemTop = dialog.createSwipeItem(3)
            menu2.addMenuItem(rightItemEdit)
            menu2.addMenuItem(bottomItem)
            menu2.addMenuItem(rightItemTop)
        } else {
            menu2.addMenuItem(bottomItem)
        }
    }


    /**
     * Positions here follow the order set in onCreateMenu, so without real data position 0 is
     * edit.
     */
    override fun onItemClick(menuBridge: SwipeMenuBridge, adapterPosition: Int) {
        menuBridge.closeMenu()
        when (menuBridge.position) {
            0 -> {
                if (dialog.hasRealData()) {
                    val bundle = Bundle().apply {
                        putSerializable(
                            "program_item",
                            dialog.getAdapter().items[adapterPosition] as Anchor
                        )
                    }
                    val activity = dialog.requireActivity()
                    // Set as onConfirm of the delete dialog, which receives the anchor through the
                    // bundle.
                    val onDeleted = DeleteProgramAction(
                        dialog = dialog,
                        position = adapterPosition
                    )
                    val deleteDialog = ProgramDeleteDialog()
                    deleteDialog.onConfirm = onDeleted
                    deleteDialog.showDialog(activity, bundle)
                } else {
                    dialog.editAction(adapterPosition)
                }
            }

            1 -> {
                dialog.editAction(adapterPosition)
            }

            2 -> {
                val adapter = dialog.getAdapter()
                val onMove = MoveStepAction.instance
                // Row 0 has no row above it to swap with.
                if (adapterPosition <= 0) {
                    ToastUtil.show("Reached the top")
                } else {
                    // Swap the item with the one above it and report both new sort values
                    val anchor = adapter.items.removeAt(adapterPosition) as Anchor
                    val targetIndex = adapterPosition - 1
                    val previous = adapter.items[targetIndex] as Anchor
                    // Example: the anchor at row 3 has sort 5 and the previous row 2 has sort 8;
                    // the request gives the anchor 8 and the previous 5.
                    val data = SortData.create(anchor.id, previous.sort)
                    val data1 = SortData.create(previous.id, anchor.sort)
                    // The request carries the two sort values exchanged. The Anchor objects in the
                    // list take the exchanged sort values too.
                    onMove.invoke(SortPostEntity.createEntity(data, data1))
                    val anchorSort = anchor.sort
                    anchor.sort = previous.sort
                    previous.sort = anchorSort
                    // Inserting at targetIndex pushes previous down to adapterPosition, so the two
                    // rows swap places.
                    adapter.items.add(targetIndex, anchor)
                    adapter.notifyItemChanged(adapterPosition)
                    // Redraws both swapped rows, targetIndex and adapterPosition; the call above
                    // repeats the lower one.
                    adapter.notifyItemRangeChanged(targetIndex, 2)
                }
            }
        }
    }
}
