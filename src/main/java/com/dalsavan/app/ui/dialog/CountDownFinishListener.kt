/*
 * Hides the first-charge dialog's countdown row once the countdown view reports it has finished,
 * and ignores each tick.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.app.ui.view.CountDownView
import com.dalsavan.common.setGone

class CountDownFinishListener(val owner: FirstChargeDialog) : CountDownView.OnTickListener{
    override fun onTick(ms: Long) {

    }

    override fun onFinish() {
        owner.dialogBinding.llCountDown.setGone()
    }
}
