/*
 * Forwards the captured position to the adapter's current edit callback, skipping a null one.
 */
package app.ui.adapter

class EditCallbackInvoker(private val adapter: QuickReplyAdapter2,private val position: Int) : Function0<Unit> {

    override fun invoke() {
        adapter.onEditCallback?.invoke(position)
    }

}
