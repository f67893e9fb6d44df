/*
 * Shows a GuideDialog tagged "guide_dialog" for each non-null guide step it receives. It does so
 * only while the fragment is added and its state is not saved, and only when no dialog with that
 * tag is already added, so at most one guide dialog is on screen.
 */
package app.anchor

import android.util.Log
import guide.ui.GuideDialog
import guide.ui.GuideStep

internal class GuideDialogShower(
    private val fragment: AnchorFragment
) : (GuideStep?) -> Unit {
    override fun invoke(currentStep: GuideStep?) {
        if (currentStep != null) {
            // 确保 Fragment 可用
            if (fragment.isAdded && !fragment.isStateSaved) {
                // 防止 IllegalStateException 错误
                // 检查是否已有对话框在显示
                val existingDialog =
                    fragment.parentFragmentManager.findFragmentByTag("guide_dialog") as? GuideDialog

                // 只有在当前没有对话框显示时才显示新的
                if (existingDialog == null || !existingDialog.isAdded) {
                    // show() can still throw IllegalStateException; the step is then skipped and a
                    // warning is logged, and the app does not crash.
                    try {
                        GuideDialog().show(
                            fragment.parentFragmentManager,
                            "guide_dialog"
                        )
                    } catch (e: IllegalStateException) {
                        Log.w("UserGuide", "Cannot show guide dialog: ${e.message}")
                    }
                }
            }
        }
    }
}
