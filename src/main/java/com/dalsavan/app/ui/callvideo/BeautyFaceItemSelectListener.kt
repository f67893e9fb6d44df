/*
 * Loads the saved strength of a chosen face-beauty item and applies it. Item ids 0 to 14 each map
 * to one BeautyFaceStore key with its own default, and the value, scaled by 100, goes to the
 * intensity seek bar and to CallController.applyBeautyParam.
 */
package com.dalsavan.app.ui.callvideo

import app.repository.BeautyFaceStore
import com.dalsavan.app.entity.BeautyFaceInfo
import com.dalsavan.app.ui.mine.BeautyFaceActivity

class BeautyFaceItemSelectListener(private val activity: CallActivity.CallController) :
    BeautyFaceActivity.BeautyFaceSelectListener<BeautyFaceInfo> {

    override fun onItemSelected(position: Int, item: BeautyFaceInfo) {
        // Each stored double is multiplied by 100 and truncated, e.g. id 8 with nothing saved
        // gives 0.5 * 100 = 50, and a saved 0.456 gives 45; any id outside 0..14 yields the marker
        // -1.
        val defaultProgress = when (item.id) {
            0 -> (BeautyFaceStore.getInstance().getDouble("sharpen", 0.3) * 100).toInt()
            1 -> (BeautyFaceStore.getInstance().getDouble("whitening", 0.7) * 100).toInt()
            2 -> (BeautyFaceStore.getInstance().getDouble("rosy", 0.6) * 100).toInt()
            3 -> (BeautyFaceStore.getInstance().getDouble("blurSkin", 0.8) * 100).toInt()
            4 -> (BeautyFaceStore.getInstance().getDouble("mouth", 0.3) * 100).toInt()
            5 -> (BeautyFaceStore.getInstance().getDouble("nose", 0.3) * 100).toInt()
            6 -> (BeautyFaceStore.getInstance().getDouble("foreHead", 0.3) * 100).toInt()
            7 -> (BeautyFaceStore.getInstance().getDouble("chin", 0.3) * 100).toInt()
            8 -> (BeautyFaceStore.getInstance().getDouble("cheekThinning", 0.5) * 100).toInt()
            9 -> (BeautyFaceStore.getInstance().getDouble("cheekNarrow", 0.3) * 100).toInt()
            10 -> (BeautyFaceStore.getInstance().getDouble("cheekSmall", 0.4) * 100).toInt()
            11 -> (BeautyFaceStore.getInstance().getDouble("cheekV", 0.3) * 100).toInt()
            12 -> (BeautyFaceStore.getInstance().getDouble("tooth", 0.5) * 100).toInt()
            13 -> (BeautyFaceStore.getInstance().getDouble("eyeBright", 0.3) * 100).toInt()
            14 -> (BeautyFaceStore.getInstance().getDouble("eyeEnlarging", 0.5) * 100).toInt()
            else -> -1
        }

        // An id outside 0..14 changes neither the seek bar nor the beauty parameters.
        if (defaultProgress != -1) {
            // This update from code reaches BeautySeekBarListener with fromUser false, so the
            // parameter is applied only once, by the next line.
            activity.beautyBinding?.intensitySeekBar?.progress = defaultProgress
            CallActivity.CallController.applyBeautyParam(activity, defaultProgress, item)
        }
    }
}
