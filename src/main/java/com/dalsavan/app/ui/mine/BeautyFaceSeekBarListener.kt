/*
 * Turns user drags of the seek bar into snapshot values for the selected beauty-face parameter or
 * filter, and sends them to the live applicator. Progress 0–100 maps to 0.0–1.0. Face parameters
 * always apply at once, while filter changes respect the apply gate.
 */
package com.dalsavan.app.ui.mine

import android.widget.SeekBar
import com.dalsavan.app.call.QuaveVelBeautyApplicator
import com.dalsavan.app.entity.BeautyFaceInfo
import state.BeautyApplyState

internal class BeautyFaceSeekBarListener(private val activity: BeautyFaceActivity) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set from code, such as by the item-select listeners, is ignored, so restoring a
        // stored value never writes it back or raises loading.
        if (!fromUser) {
            return
        }
        activity.presenter?.loading?.value = true
        // Index 0 edits face items from adapter and index 1 edits filters from filterAdapter;
        // other indexes only raise the loading flag.
        when (activity.selectedIndex) {
            0 -> {
                val adapter = activity.adapter
                val mList = adapter.mList
                val item: BeautyFaceInfo? = if (mList != null && !mList.isEmpty()) {
                    mList[adapter.selectedPosition]
                } else {
                    null
                }
                if (item != null) {
                    val snapshot = activity.workingSnapshot
                    // Progress 35 becomes 0.35.
                    val value = progress.toDouble() / 100
                    // Each face parameter id has its own slot in the snapshot
                    when (item.id) {
                        0 -> snapshot.faceParam0 = value
                        1 -> snapshot.faceParam1 = value
                        2 -> snapshot.faceParam2 = value
                        3 -> snapshot.faceParam3 = value
                        4 -> snapshot.faceParam4 = value
                        5 -> snapshot.faceParam5 = value
                        6 -> snapshot.faceParam6 = value
                        7 -> snapshot.faceParam7 = value
                        8 -> snapshot.faceParam8 = value
                        9 -> snapshot.faceParam9 = value
                        10 -> snapshot.faceParam10 = value
                        11 -> snapshot.faceParam11 = value
                        12 -> snapshot.faceParam12 = value
                        13 -> snapshot.faceParam13 = value
                        14 -> snapshot.faceParam14 = value
                    }
                    // The value applied is read back from the snapshot through valueAt; when that
                    // gives null, nothing is applied.
                    activity.workingSnapshot.valueAt(item.id)?.also { v ->
                        QuaveVelBeautyApplicator.applyBeautyFaceParam(item.id, v)
                    }
                }
            }
            1 -> {
                val item = activity.filterAdapter.getSelectedItem()
                if (item != null) {
                    val value = progress.toDouble() / 100
                    activity.workingSnapshot.putFilterIntensity(item.name, value)
                    activity.workingSnapshot.filter = item.name
                    // Filter changes are stored even when applying is disabled, unlike face
                    // parameters, which always go to the applicator.
                    if (!activity.applyEnabled && !BeautyApplyState.isEnabled()) {
                        return
                    }
                    QuaveVelBeautyApplicator.applyFilter(item.name, value)
                }
            }
        }
    }

    override fun onStartTrackingTouch(p0: SeekBar?) {
    }

    override fun onStopTrackingTouch(p0: SeekBar?) {
    }
}
