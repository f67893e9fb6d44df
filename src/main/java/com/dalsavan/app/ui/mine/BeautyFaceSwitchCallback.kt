/*
 * Posts a ViewUpdateTask, built from the activity, the switch state and 2, to the main thread.
 */
package com.dalsavan.app.ui.mine

import app.call.ViewUpdateTask

/**
 * 美颜开关逻辑的回调处理
 */
class BeautyFaceSwitchCallback(
    private val activity: BeautyFaceActivity
) : (Boolean) -> Unit {

    override fun invoke(isChecked: Boolean) {
        // 在主线程更新 UI
        activity.runOnUiThread(ViewUpdateTask(activity, isChecked, 2))
    }
}
