/*
 * Click handler for UploadAlbumDialog's image slots, with slot choosing the behavior. Values 3, 4
 * and any other value work on entries 0, 1 and 2: they open the picker when the entry is empty,
 * otherwise they clear it. Clearing nulls the entry, decrements selectedCount, calls updateViews
 * and resets that slot's image to default_rect_avatar. Unlike MediaSlotClickListener, it has no
 * dismiss case and no play icon to hide.
 */
package com.dalsavan.app.ui.dialog

import android.view.View
import com.dalsavan.social.R

// Slots 0-2 pick images for an empty slot; 3 and above clear a filled slot or pick when it is empty.
internal class SlotRemoveClickListener(
    private val dialog: UploadAlbumDialog,
    private val slot: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (slot) {
            0 -> {
                if (dialog.selectedMedia[0] == null) {
                    dialog.pickImages()
                }
            }

            1 -> {
                if (dialog.selectedMedia[1] == null) {
                    dialog.pickImages()
                }
            }

            2 -> {
                if (dialog.selectedMedia[2] == null) {
                    dialog.pickImages()
                }
            }

            3 -> {
                if (dialog.selectedMedia[0] == null) {
                    dialog.pickImages()
                } else {
                    dialog.selectedMedia[0] = null
                    // Decremented only for a slot that held an image, so tapping an empty slot
                    // never lowers the count.
                    dialog.selectedCount--
                    dialog.updateViews()
                    dialog.binding.thirdView.setActualImageResource(R.drawable.default_rect_avatar)
                }
            }

            4 -> {
                if (dialog.selectedMedia[1] == null) {
                    dialog.pickImages()
                } else {
                    dialog.selectedMedia[1] = null
                    dialog.selectedCount--
                    dialog.updateViews()
                    dialog.binding.fourthView.setActualImageResource(R.drawable.default_rect_avatar)
                }
            }

            else -> {
                // Any slot value above 4, or any negative value, lands here and clears or fills
                // entry 2.
                if (dialog.selectedMedia[2] == null) {
                    dialog.pickImages()
                } else {
                    dialog.selectedMedia[2] = null
                    dialog.selectedCount--
                    dialog.updateViews()
                    dialog.binding.fifthView.setActualImageResource(R.drawable.default_rect_avatar)
                }
            }
        }
    }
}
