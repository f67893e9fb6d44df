/*
 * On filter selection, restores that filter's last saved intensity into the working snapshot and
 * the seek bar, then pushes it to the live applicator when applying is allowed.
 */
package com.dalsavan.app.ui.mine

import androidx.appcompat.widget.AppCompatSeekBar
import app.repository.BeautyFaceStore
import com.dalsavan.app.call.QuaveVelBeautyApplicator
import com.dalsavan.app.entity.BeautyFilterInfo
import state.BeautyApplyState
import kotlin.math.roundToInt

internal class BeautyFilterSelectListener(private val activity: BeautyFaceActivity) :
    BeautyFaceActivity.BeautyFaceSelectListener<BeautyFilterInfo> {

    override fun onItemSelected(position: Int, filter: BeautyFilterInfo) {
        if (position != 0) {
            activity.presenter?.loading?.value = true
        }
        // Reselecting a filter keeps its previous strength: a stored 0.6 sets the snapshot to 0.6
        // and the bar to 60.
        val lastIntensity = BeautyFaceStore.getInstance().getFilterIntensity(filter.name)
        activity.workingSnapshot.filter = filter.name
        activity.workingSnapshot.putFilterIntensity(filter.name, lastIntensity)
        (activity.binding.seekBar as AppCompatSeekBar).progress = (100 * lastIntensity).roundToInt()
        // The filter is only pushed to the live applicator when applying is currently allowed
        if (!activity.applyEnabled && !BeautyApplyState.isEnabled()) {
            // The snapshot and seek bar are already updated here, so they stay in step even when
            // nothing is applied live.
            return
        }
        QuaveVelBeautyApplicator.applyFilter(filter.name, lastIntensity)
    }
}
