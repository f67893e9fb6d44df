/*
 * Draws a thin horizontal gradient line under each attached RecyclerView child, spanning the
 * parent's width minus its side padding. Colors and thickness are resolved once from the
 * activity's resources. onDraw builds a fresh shader for every child on each pass and reuses the
 * single paint.
 */
package app.ui.decoration

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalsavan.app.ui.mine.level.LevelActivity
import com.dalsavan.social.R

class DividerDecoration(activity: LevelActivity) : RecyclerView.ItemDecoration() {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val startColor = ContextCompat.getColor(activity, R.color.color_e4)
    val endColor = ContextCompat.getColor(activity, R.color.color_e4)
    /**
     * One density-independent pixel converted to whole pixels; toInt truncates, so a density of
     * 2.75 yields 2 px, and a density below 1 still yields 1 px.
     */
    val dividerHeight = (1f * activity.getResources().getDisplayMetrics().density).toInt().coerceAtLeast(1)


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // The skip compares the child's adapter position with the last item, so it applies
            // only to the final item in the adapter.
            val adapter = parent.getAdapter()
            // no divider below the final item
            if (adapter != null && parent.getChildAdapterPosition(child) == adapter.itemCount - 1) {
                continue
            }
            val params = child.getLayoutParams() as RecyclerView.LayoutParams
            // The line begins just below the child's bottom margin: a bottom of 300, a margin of 8
            // and a height of 2 fill rows 308 to 310.
            val top = child.bottom + params.bottomMargin
            val bottom = top + dividerHeight
            // Both endpoints share one y value, so the gradient runs left to right, with
            // startColor at the middle and endColor at both edges.
            val shader: Shader =
                LinearGradient(
                    left.toFloat(), top.toFloat(),
                    right.toFloat(), top.toFloat(),
                    intArrayOf(endColor, startColor, endColor),
                    floatArrayOf(0f, 0.5f, 1f),
                    Shader.TileMode.CLAMP
                )
            paint.setShader(shader)
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }
    }
}
