package app.common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.pay.WebPayActivity
import com.cb.pay.PayJsBridge
import com.cb.pay.PaymentClient
import org.json.JSONObject

/**
 * The web cashier's posted work, by code: 5 takes the page's payment result (JSON from
 * PayJsBridge.onPayResult) to PaymentClient and closes the page; 6 hands a link the page opens
 * with a pay app's scheme to that app.
 */
class DelayedNetworkCheck(private val code: Int, private val target: Any?, private val value: Any?) : Runnable {

    override fun run() {
        when (code) {
            5 -> {
                val activity = (target as PayJsBridge).activityRef.get() ?: return
                val result = try {
                    JSONObject(value as String)
                } catch (e: Exception) {
                    JSONObject()
                }
                // 1 paid; anything else did not pay.
                val status = if (result.optInt("status") == 1) 1 else 2
                PaymentClient.getInstance(activity).notifyResult(status, result.optString("order_no"), value as String?)
                activity.finish()
            }

            6 -> {
                val activity = value as WebPayActivity
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target as String)))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
