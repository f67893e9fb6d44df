/*
 * Function object that returns a new, empty, insertion-ordered map on each call.
 */
package app.ui.adapter

internal object LinkedMapFactory : () -> Map<Int, Int> {
    override fun invoke() = LinkedHashMap<Int, Int>()
}
