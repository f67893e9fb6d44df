package com.dalsavan.app.util

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.dalsavan.app.ui.dialog.ChargeCoinDialog

object DiamondHelper {
    /**
     * Opens the diamond recharge dialog; source tells the store where the purchase started.
     */
    fun showRecharge(activity: FragmentActivity, source: String) {
        val bundle = Bundle()
        bundle.putString("source", source)
        ChargeCoinDialog().showDialog(activity, bundle)
    }
}
