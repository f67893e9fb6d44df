/*
 * Passes a chosen call price to setCallPrice when it is non-null and the presenter is a
 * CallPricePresenter.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.presenter.CallPricePresenter

class CallPriceSelectCallback(val activity: CallPriceActivity) : Function1<Int?, Unit> {
    override fun invoke(int: Int?)
    {
        (activity.presenter as? CallPricePresenter)?.run {
            if (int == null) view else setCallPrice(int)
        }
    }
}
