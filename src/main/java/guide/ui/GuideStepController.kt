/*
 * Keeps the guide's step list and position as process-wide state and publishes the current step
 * through LiveData that GuideDialog observes; next() advances and reset() ends the guide.
 */
package guide.ui

import androidx.lifecycle.MutableLiveData

object GuideStepController {

    /** 当前步骤在列表中的下标，未使用时为 -1 */
    var currentIndex = -1

    /** 完整步骤列表 */
    var steps: List<GuideStep> = emptyList()

    /** 对外可观察的当前步骤 */
    val currentStepData = MutableLiveData<GuideStep?>()
    val currentStepLive: MutableLiveData<GuideStep?> = currentStepData

    /** 是否已全部完成 */
    val finished = MutableLiveData<Boolean>()
    val finishedLive: MutableLiveData<Boolean> = finished

    /**
     * 切换到下一步，或全部结束
     */
    fun next() {
        // The increment comes before the read, so next() never shows steps[0]: with 3 steps, index
        // 1 shows steps[2], while index 2 or -1 resets.
        if (currentIndex < 0 || currentIndex >= steps.size - 1) {
            reset()
            return
        }

        currentIndex++
        currentStepData.setValue(steps[currentIndex])
    }

    fun endGuide() = reset()

    /** 立即终止，并清空所有状态 */
    fun reset() {
        currentIndex = -1
        steps = emptyList()
        currentStepData.setValue(null)
        finished.setValue(true)
    }
}
