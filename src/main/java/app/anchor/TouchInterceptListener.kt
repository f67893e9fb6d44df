/*
 * Lets a parent container take a drag only when the drag is mostly vertical. On ACTION_DOWN it
 * stores the touch point in the WorkTableFragment's lastTouchX and lastTouchY. On each ACTION_MOVE
 * it compares the offsets from that point, so DOWN must come first for the distances to make
 * sense.
 */
package app.anchor

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class TouchInterceptListener(private val target: WorkTableFragment) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //记录触摸点坐标
                target.lastTouchX = event.x
                target.lastTouchY = event.y
                //允许父控件拦截
                val parent = v.parent
                parent?.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                val distanceX = abs(event.x - target.lastTouchX)
                val distanceY = abs(event.y - target.lastTouchY)
                //竖向位移超过横向两倍时交给父控件处理，否则禁止父控件拦截
                if (distanceY > distanceX * 2) {
                    val parent = v.parent
                    parent?.requestDisallowInterceptTouchEvent(false)
                } else {
                    val parent = v.parent
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // Returning false means the touch is never consumed here, so the view's own touch handling
        // still runs.
        return false
    }
}
