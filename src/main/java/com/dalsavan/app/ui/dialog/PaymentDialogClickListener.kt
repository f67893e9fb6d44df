/*
 * Handles clicks in the first-charge dialog. Modes 0 and 1 open PaymentActivity for the dialog's
 * product and items, and every mode, including any other value, then dismisses the dialog.
 */
package com.dalsavan.app.ui.dialog

import android.view.View
import com.dalsavan.app.ui.store.PaymentActivity

class PaymentDialogClickListener(val owner: FirstChargeDialog, val mode: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(mode){
            0 ->{
                val p = owner.product
                // Payment opens only with a product and at least one item; otherwise the click
                // only dismisses the dialog.
                if(p != null){
                    val len = owner.items.size
                    if(len > 0){
                        PaymentActivity.start(owner.context, p, owner.items)
                    }
                }
                owner.dismissDialog()
            }
            1 ->{
                val p = owner.product
                if(p != null){
                    val len = owner.items.size
                    if(len > 0){
                        PaymentActivity.start(owner.context, p, owner.items)
                    }
                }
                owner.dismissDialog()
            }
            else -> {
                owner.dismissDialog()
            }
        }
    }

}
