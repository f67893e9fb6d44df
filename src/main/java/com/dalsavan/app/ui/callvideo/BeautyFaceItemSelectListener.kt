/*
 * Loads the saved strength of a chosen face-beauty item and applies it. Item ids 0 to 14 each map
 * to one BeautyFaceStore key with its own default, and the value, scaled by 100, goes to the
 * intensity seek bar and to CallController.applyBeautyParam.
 */
package com.dalsavan.app.ui.callvideo

import app.repository.BeautyFaceStore
import com.dalsavan.app.entity.BeautyFaceInfo
import kotlin.math.roundToInt

class BeautyFaceItemSelectListener(private val activity: CallActivity.CallingHolder) :
    (BeautyFaceInfo) -> Unit {

    override fun invoke(item: BeautyFaceInfo) {
        // Each stored double is multiplied by 100 and rounded, e.g. id 8 with nothing saved
        // gives 0.5 * 100 = 50, and a saved 0.456 gives 46; any id outside 0..14 yields the marker
        // -1.
        val defaultProgress = when (item.id) {
            0 -> (BeautyFaceStore.getInstance().getStore().decodeDouble("sharpen", 0.3) * 100).roundToInt()
            1 -> (BeautyFaceStore.getInstance().getStore().decodeDouble("whitening", 0.7) * 100).roundToInt()
            2 -> (BeautyFaceStore.getInstance().getStore().decodeDouble("rosy", 0.6) * 100).roundToInt()
            3 -> (BeautyFaceStore.getInstance().getStore().decodeDouble("blurSkin", 0.8) * 100).roundToInt()
            4 -> (BeautyFaceStore.getInstance().getStore().decodeDouble("mouth", 0.3) * 100).roundToInt()
            5 -> (BeautyFaceStore.getInstance().getStore().decodeDouble("nose", 0.3) * 100).roundToInt()
            6 -> (BeautyFaceStore.getInstance().getStore().decodeDouble("foreHead", 0.3) * 100).roundToInt()
            7 -> (BeautyFaceStore.getInstance().getStore().decodeDouble("chin", 0.3) * 100).roundToInt()
            8 -> (BeautyFaceStore.getInstance().getStore().decodeDouble("cheekThinning", 0.5) * 100).roundToInt()
            9 -> (BeautyFaceStore.getInstance().getStore().decodeDouble("cheekNarrow", 0.3) * 100).roundToInt()
            10 -> (BeautyFaceStore.getInstance().getStore().decodeDouble("cheekSmall", 0.4) * 100).roundToInt()
            11 -> (BeautyFaceStore.getInstance().getStore().decodeDouble("cheekV", 0.3) * 100).roundToInt()
            12 -> (BeautyFaceStore.getInstance().getStore().decodeDouble("tooth", 0.5) * 100).roundToInt()
            13 -> (BeautyFaceStore.getInstance().getStore().decodeDouble("eyeBright", 0.3) * 100).roundToInt()
            14 -> (BeautyFaceStore.getInstance().getStore().decodeDouble("eyeEnlarging", 0.5) * 100).roundToInt()
            else -> -1
        }

        // An id outside 0..14 changes neither the seek bar nor the beauty parameters.
        if (defaultProgress != -1) {
            // This update from code reaches BeautySeekBarListener with fromUser false, so the
            // parameter is applied only once, by the next line.
            activity.beautyBinding?.seekBar?.progress = defaultProgress
            activity.applyBeautyParam(defaultProgress, item)
        }
    }
}
