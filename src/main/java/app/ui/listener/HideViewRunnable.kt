package app.ui.listener

import android.widget.TextView
import com.cb.pay.PayJsBridge

/**
 * Posted work that closes or hides what its code names: 2 closes the web cashier that a
 * PayJsBridge belongs to; 4 selects a title, which starts its marquee.
 */
class HideViewRunnable(private val target: Any?, private val code: Int) : Runnable {

    override fun run() {
        when (code) {
            2 -> (target as PayJsBridge).activityRef.get()?.finish()
            4 -> (target as TextView).isSelected = true
        }
    }
}
