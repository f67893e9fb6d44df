/*
 * Handles clicks on DiamondsActivity views, choosing the action by the mode fixed at construction.
 */
package com.dalsavan.app.ui.store

import android.view.View
import com.dalsavan.app.ui.mine.WebStaticActivity
import app.store.UserFileStore
import app.dispatch.StringUtils2

class DiamondsClickListener(private val activity: DiamondsActivity, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // Mode 0 closes the activity, and every other mode opens a payment orders web page with
        // the token from UserFileStore appended to its query.
        when (mode) {
            0 -> activity.finish()
            else -> WebStaticActivity.launch(
                v.context, "https://api.shop.example/v1/payment/orders?" +
                    "app_id=YOUR_APP_ID" +
                    "&app_key=YOUR_APP_KEY" +
                    "&token=" + StringUtils2.getString(UserFileStore.instance, "token"),
                ""
            )
        }
    }
}
