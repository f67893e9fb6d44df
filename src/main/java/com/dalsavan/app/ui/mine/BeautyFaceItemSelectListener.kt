/*
 * Moves the seek bar to the value the working snapshot holds for a newly selected beauty-face
 * item.
 */
package com.dalsavan.app.ui.mine

import androidx.appcompat.widget.AppCompatSeekBar
import com.dalsavan.app.entity.BeautyFaceInfo
import kotlin.math.roundToInt

internal class BeautyFaceItemSelectListener(private val activity: BeautyFaceActivity) :
    BeautyFaceActivity.BeautyFaceSelectListener<BeautyFaceInfo> {

    override fun onItemSelected(position: Int, itemData: BeautyFaceInfo) {
        val m = activity.workingSnapshot
        // A stored 0.35 becomes progress 35; a missing value gives -1 and returns early, leaving
        // the bar and loading flag untouched.
        val valueInt = m.valueAt(itemData.id)?.times(100)?.roundToInt() ?: -1
        if (valueInt == -1) {
            return
        }
        // Selecting the first item never raises the loading flag.
        if (position != 0) {
            activity.presenter?.loading?.value = true
        }
        (activity.binding.seekBar as AppCompatSeekBar).progress = valueInt
    }
}
