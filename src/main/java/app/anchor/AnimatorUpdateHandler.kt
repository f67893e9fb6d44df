/*
 * Dispatches each value-animator frame to one of three behaviours, chosen by the integer kind
 * given at construction, and casts target and extra differently in each branch. Kind 0 turns the
 * animated Float into a count string on the fragment's count view. Kind 1 forwards each frame to a
 * listener's a(). Any other kind pushes the animated lift into an ElevationShapeDrawable and then
 * notifies the layout's listeners. The caller must pair kind with matching target and extra types,
 * or a cast throws ClassCastException.
 */
package app.anchor

import android.animation.ValueAnimator
import android.widget.TextView
import androidx.core.view.ViewPropertyAnimatorUpdateListener
import app.shape.ElevationShapeDrawable
import com.google.android.material.appbar.AppBarLayout
import java.text.DecimalFormat

class AnimatorUpdateHandler(private val kind: Int, private val target: Any, private val extra: Any) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val fragment = target as AnchorFragment
                val s = extra as String
                // The conversion truncates toward zero, so an animated 1234.9 shows as 1234.
                val number = (animation.getAnimatedValue() as Float).toLong()
                val binding = fragment.binding
                // The format is picked from the final display string held in extra. For example,
                // with value 1234, extra "2.5K" gives "1.2K", extra "1,234" gives "1,234", and
                // other strings give "1234". K is tested before M, so a string containing both is
                // shown in thousands.
                val text = when {
                    s.contains("K", ignoreCase = true) -> String.format("%.1fK", (number / 1000.0))
                    s.contains("M", ignoreCase = true) -> String.format("%.1fM", (number / 1000000.0))
                    s.contains(",", ignoreCase = false) -> DecimalFormat("#,###").format(number)
                    else -> number.toString()
                }
                (binding.countView as TextView).setText(text)
            }
            1 -> (target as ViewPropertyAnimatorUpdateListener).a()
            else -> {
                val layout = target as AppBarLayout
                val shapeDrawable = extra as ElevationShapeDrawable
                val lift = animation.getAnimatedValue() as Float
                // The same lift goes to the drawable passed as extra and, only when it is also an
                // ElevationShapeDrawable, to the layout's background.
                shapeDrawable.setLift(lift)
                val background = layout.v
                if (background is ElevationShapeDrawable) {
                    background.setLift(lift)
                }
                for (listener in layout.r) {
                    listener.a()
                }
            }
        }
    }
}
