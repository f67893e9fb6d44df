/*
 * Hides the fragment's two guide views and stores true under "invited_guide" in the guide store.
 */
package app.anchor

import app.store.GuideFileStore
import com.dalsavan.common.setGone

class GuideHideTask(private val mineFrag: MineFragment) : Runnable {
    override fun run() {
        mineFrag.apply {
            binding2?.fourthView?.setGone()
            binding2?.third?.setGone()
            GuideFileStore.getInstance().put(true, "invited_guide")
        }
    }
}
