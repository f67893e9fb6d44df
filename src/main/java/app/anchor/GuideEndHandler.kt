/*
 * When it receives true, reports a "new_guide_end" action through the WorkModePresenter's voice
 * model if one is present. It then puts the shared finished flag back to false.
 */
package app.anchor

import com.dalsavan.app.presenter.WorkModePresenter
import guide.ui.GuideStepController

/**
 * 监听引导结束
 */
internal class GuideEndHandler(
    private val fragment: AnchorFragment
) : (Boolean) -> Unit {
    override fun invoke(finished: Boolean) {
        if (finished) {
            // 仅在引导结束时执行
            (fragment.presenter as? WorkModePresenter)
                ?.voiceModel
                ?.value
                ?.reportUserAction("new_guide_end", null)
            GuideStepController.finished.setValue(false)  // 重置状态
        }
    }
}
