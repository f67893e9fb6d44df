/*
 * Runs one small action, chosen by kind when run is called, with target cast to the type that
 * branch expects: a lambda (kind 23), a view group faded out and hidden (28), or a title view
 * given focus for its marquee (any other kind). A mismatched pair fails with ClassCastException
 * only at run time.
 */
package app.listener

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import kotlin.jvm.functions.Function0

// Runs one of several small tasks on target, chosen by kind. (Kinds nothing in the app creates,
// many reaching into the player, material, emoji and Firebase libraries' own objects, are gone.)
class TaskRunner(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * Wraps a no-argument lambda as kind 23, whose branch casts target back to Function0 and
     * invokes it.
     */
    constructor(onDismiss: () -> Unit) : this(onDismiss, 23)

    override fun run() {
        when (this.kind) {
            23 -> {
                (this.target as Function0<*>).invoke()
            }

            28 -> {
                val group: ViewGroup = this.target as ViewGroup
                // alpha is set back to 1 after hiding, so the group is fully opaque when it is
                // next made visible.
                group.visibility = View.INVISIBLE
                group.alpha = 1f
            }

            else -> {
                // Every kind not matched above, negatives included, lands here, so target must be
                // a TextView.
                val titleView: TextView = this.target as TextView
                titleView.isSelected = true
                titleView.requestFocus()
            }
        }
    }
}
