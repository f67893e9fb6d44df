/*
 * Passes its fixed position to the adapter's edit listener when one is set.
 */
package app.ui.adapter

internal class EditCallback(private val adapter: QuickReplyAdapter2, private val pos: Int) : () -> Unit {

    override fun invoke() {
        adapter.onEditListener?.invoke(pos)
    }

}
