/*
 * When invoked, passes the saved position to onEnterCallback unless it is null.
 */
package app.ui.adapter

class EnterCallbackInvoker(private val adapter: QuickReplyAdapter2,private val position: Int) : Function0<Unit> {

    override fun invoke() {
        adapter.onEnterCallback?.invoke(position)
    }


}
