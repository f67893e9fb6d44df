/*
 * Plugin implementation whose lifecycle and rendering callbacks are empty; it reports every touch
 * event as not consumed and returns 0 from onConfig.
 */
package app.anim.plugin

import android.view.MotionEvent
import com.tencent.qgame.animplayer.plugin.IAnimPlugin

internal class AnimationPlayerPlugin(
    val player: com.tencent.qgame.animplayer.a_2
) : IAnimPlugin {

    companion object

    override fun a() {

    }

    override fun onRendering(frameIndex: Int) {

    }

    override fun onDispatchTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onConfig(config: e6.a_2): Int {
        return 0
    }

    override fun e() {

    }


    override fun onDestroy() {

    }
}
