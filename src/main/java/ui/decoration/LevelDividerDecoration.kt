/*
 * Draws a one-dp divider with a three-stop horizontal gradient under every visible RecyclerView
 * row except the adapter's last item. The divider spans the parent's width inside its horizontal
 * padding, and its colours and height are fixed from the activity when the decoration is built.
 */
package ui.decoration

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalsavan.app.ui.mine.level.LevelActivity
import com.dalsavan.social.R

class LevelDividerDecoration(activity: LevelActivity) : RecyclerView.ItemDecoration() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val endColor = ContextCompat.getColor(activity, R.color.color_e4)
    private val startColor = ContextCompat.getColor(activity, R.color.color_e4)
    /**
     * One dp in pixels, truncated, and never less than one pixel.
     */
    private val dividerHeight = (1f * activity.resources.displayMetrics.density).toInt().coerceAtLeast(1)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val adapter = parent.adapter
            // No divider below the last adapter item
            if ((adapter == null || parent.getChildAdapterPosition(view) != adapter.itemCount - 1)) {
                val params = view.layoutParams as RecyclerView.LayoutParams
                // The divider starts just below the child's bottom margin.
                val top = view.bottom + params.bottomMargin
                val bottom = top + dividerHeight
                // Each row gets a new shader running from left to right along the divider's top,
                // with endColor, startColor and endColor at 0, 0.5 and 1. It replaces the previous
                // shader on the shared paint.
                val shader = LinearGradient(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    top.toFloat(),
                    intArrayOf(endColor, startColor, endColor),
                    floatArrayOf(0f, 0.5f, 1f),
                    Shader.TileMode.CLAMP
                )
                paint.shader = shader
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }
    }
}
