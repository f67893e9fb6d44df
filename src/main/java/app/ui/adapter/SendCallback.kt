/*
 * Passes its fixed position to the adapter's send listener when one is set.
 */
package app.ui.adapter

internal class SendCallback(private val adapter: QuickReplyAdapter2, private val pos: Int) : () -> Unit {
    override fun invoke() {
        adapter.onSendListener?.invoke(pos)
    }
}
