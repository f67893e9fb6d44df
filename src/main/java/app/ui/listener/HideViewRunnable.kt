package app.ui.listener

import com.cb.pay.PayJsBridge

/**
 * Posted work that closes or hides what its code names: 2 closes the web cashier that a
 * PayJsBridge belongs to.
 */
class HideViewRunnable(private val target: Any?, private val code: Int) : Runnable {

    override fun run() {
        when (code) {
            2 -> (target as PayJsBridge).activityRef.get()?.finish()
        }
    }
}
