/*
 * Reacts to picking a filter in the call's beauty panel: it restores the filter's saved intensity
 * onto the seek bar, saves it again and applies it through QuaveVelBeautyApplicator.
 */
package com.dalsavan.app.ui.callvideo

import app.repository.BeautyFaceStore
import com.dalsavan.app.call.QuaveVelBeautyApplicator
import com.dalsavan.app.entity.BeautyFilterInfo
import quavevel.beauty.FilterKeyMapper
import kotlin.math.roundToInt

class BeautyFilterSelectListener(private val controller: CallActivity.CallingHolder) :
    (BeautyFilterInfo) -> Unit {

    override fun invoke(item: BeautyFilterInfo) {
        val filterIntensity = BeautyFaceStore.getInstance().getFilterIntensity(item.name)
        // Multiplies the stored intensity by 100 and rounds to the nearest whole number, e.g. 0.456 becomes 46.
        val progressValue = (filterIntensity * 100).roundToInt()

        val beautyBinding = controller.beautyBinding
        // Setting progress in code reports fromUser as false, so BeautySeekBarListener does not
        // apply the filter a second time.
        beautyBinding?.seekBar?.progress = progressValue

        BeautyFaceStore.getInstance().put(FilterKeyMapper.toKey(item.name), "filter")
        BeautyFaceStore.getInstance().saveFilterIntensity(item.name, filterIntensity)

        QuaveVelBeautyApplicator.applyFilter(item.name, filterIntensity)
    }
}
