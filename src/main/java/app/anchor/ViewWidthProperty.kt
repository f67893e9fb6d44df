/*
 * Exposes a view's layout width as an animatable Property; each set writes layoutParams.width and
 * then requests a layout pass.
 */
package app.anchor

import android.util.Property
import android.view.View

class ViewWidthProperty(type: Class<Int>, name: String) : Property<View, Int>(type, name) {
    override fun get(view: View): Int = view.layoutParams.width

    override fun set(view: View, width: Int) {
        view.layoutParams.width = width
        view.requestLayout()
    }
}
