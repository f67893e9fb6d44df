/*
 * Click handler shared by the profile dialog's media slots, where action picks the behavior.
 * Action 0 dismisses the dialog. Actions 4, 5 and any other value act on slots 0, 1 and 2, either
 * opening the picker or clearing the slot. Clearing nulls the slot's entry in selectedMedia,
 * decrements selectedCount, calls refreshSlots, then hides that slot's play icon and resets its
 * image to the bg_upload_item placeholder.
 */
package com.dalsavan.app.ui.dialog

import android.view.View
import com.dalsavan.common.setGone
import com.dalsavan.social.R

// Actions 1-3 pick media for an empty slot; 4 and above clear a filled slot or pick when it is empty.
internal class MediaSlotClickListener(
    private val dialog: CompleteProfileDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The index checks assume selectedMedia has at least three entries.
        when (action) {
            0 -> dialog.dismissDialog()
            1 -> {
                val selectedMedia = dialog.selectedMedia
                if (selectedMedia[0] == null) {
                    dialog.pickPhotos()
                }
            }
            2 -> {
                if (dialog.selectedMedia[1] == null) {
                    dialog.pickPhotos()
                }
            }
            3 -> {
                if (dialog.selectedMedia[2] == null) {
                    dialog.pickPhotos()
                }
            }
            4 -> {
                if (dialog.selectedMedia[0] == null) {
                    dialog.pickPhotos()
                } else {
                    dialog.selectedMedia[0] = null
                    // The count drops only when the slot actually held an item, so repeated taps
                    // on an empty slot open the picker instead of decrementing again.
                    dialog.selectedCount--
                    dialog.refreshSlots()
                    // refreshSlots runs before the slot views are reset, so those two resets are
                    // the last changes made to this slot.
                    dialog.binding.ivVideoPlay1.setGone()
                    dialog.binding.skewMatrix.setActualImageResource(R.drawable.bg_upload_item)
                }
            }
            5 -> {
                if (dialog.selectedMedia[1] == null) {
                    dialog.pickPhotos()
                } else {
                    dialog.selectedMedia[1] = null
                    dialog.selectedCount--
                    dialog.refreshSlots()
                    dialog.binding.ivVideoPlay2.setGone()
                    dialog.binding.skewInverseMatrix.setActualImageResource(R.drawable.bg_upload_item)
                }
            }
            else -> {
                // Any action above 5, or any negative value, lands here and acts on slot 2.
                if (dialog.selectedMedia[2] == null) {
                    dialog.pickPhotos()
                } else {
                    dialog.selectedMedia[2] = null
                    dialog.selectedCount--
                    dialog.refreshSlots()
                    dialog.binding.ivVideoPlay3.setGone()
                    dialog.binding.scale.setActualImageResource(R.drawable.bg_upload_item)
                }
            }
        }
    }
}
