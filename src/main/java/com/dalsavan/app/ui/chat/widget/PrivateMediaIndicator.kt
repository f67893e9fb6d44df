/*
 * A thin horizontal indicator view that lazily turns its 94dp by 3dp size and 1dp radius into
 * pixels and keeps a gray track paint and a magenta indicator paint; draw centers the track in the
 * view's width, and setCurrentPos asks for a redraw.
 */
package com.dalsavan.app.ui.chat.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dalsavan.common.UIUtils

class PrivateMediaIndicator @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int =0
) : View(context, attrs, defStyleAttr) {

    /**
     * The dp values are converted on first access and then cached, so the view's context is only
     * read once the size is first needed.
     */
    private val viewWidth by lazy {
        UIUtils.dp2px(this.context, 94)
    }

    private val viewHeight by lazy {
        UIUtils.dp2px(this.context, 3)
    }

    private  val radius by lazy {
        UIUtils.dp2px(this.context, 1)
    }

    private val viewBgPaint by lazy {
        Paint().apply {
            color = Color.GRAY
        }
    }

    private val viewIndicatorPaint by lazy {
        Paint().apply {
            color = Color.MAGENTA
        }
    }


    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Edges of the horizontally centered indicator track
        val left = (width - viewWidth) / 2
        // For example, with a view 400px wide and viewWidth 282px, left is (400 - 282) / 2 = 59
        // and right is 59 + 282 = 341.
        val right = left + viewWidth
    }

    /**
     * pos is not read here; the call only schedules a redraw through postInvalidate, which may be
     * called from a non-UI thread.
     */
    public fun setCurrentPos(pos:Int) {

        this.postInvalidate()
    }

}
