/*
 * Turns user drags on the beauty intensity seek bar into live changes. On the face tab
 * (selectedPosition 0) it passes the raw progress to CallingHolder.applyBeautyParam for the adapter's
 * selected item. On the filter tab (selectedPosition 1) it saves and applies the selected filter at
 * progress / 100.
 */
package com.dalsavan.app.ui.callvideo

import android.widget.SeekBar
import app.repository.BeautyFaceStore
import com.dalsavan.app.call.QuaveVelBeautyApplicator
import quavevel.beauty.FilterKeyMapper

class BeautySeekBarListener(private val controller: CallActivity.CallingHolder) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // The select listeners set progress in code, which arrives here with fromUser false and is
        // ignored, so only drags change settings.
        if (fromUser) {
            if (controller.selectedPosition == 0) {
                val beautyAdapter = controller.adapter
                val mList = beautyAdapter.mList
                // A null or empty list leaves info null and the drag has no effect; otherwise
                // selectedPosition is used as the list index.
                val info = if (!mList.isNullOrEmpty()) {
                    beautyAdapter.mList[beautyAdapter.selectedPosition]
                } else {
                    null
                }

                if (info != null) {
                    controller.applyBeautyParam(progress, info)
                }
            } else if (controller.selectedPosition == 1) {
                val filterAdapter = controller.filterAdapter
                val selectedItem = filterAdapter.mList.getOrNull(filterAdapter.selectedPosition)

                if (selectedItem != null) {
                    // Progress 45 becomes intensity 0.45, the same scale
                    // BeautyFilterSelectListener reads back by multiplying by 100.
                    val floatValue = progress / 100.0
                    val key = FilterKeyMapper.toKey(selectedItem.name)
                    BeautyFaceStore.getInstance().put(key, "filter")
                    BeautyFaceStore.getInstance().saveFilterIntensity(selectedItem.name, floatValue)
                    QuaveVelBeautyApplicator.applyFilter(selectedItem.name, floatValue)
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
