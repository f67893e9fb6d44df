/*
 * On a successful reply with data, stores the server's time_stamp in MinePresenter.timeStamp. It
 * then starts a one-second interval that adds 1 to that value on each tick. This keeps the
 * presenter's time moving locally between requests. A null body or a failure leaves any running
 * timer and the stored value as they are.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.IncomeUpdateTime
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.TimeUtils
import com.dalsavan.common.http.BaseResponse
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class IncomeUpdateTimeObserver(private val presenter: MinePresenter) : BaseObserver<IncomeUpdateTime?>() {
    override fun onReqSuccess(response: BaseResponse<IncomeUpdateTime?>) {
        response.data?.let {
            // The previous timer is disposed before a new one is assigned. Without this, two
            // timers would each add 1, and timeStamp would advance 2 per second.
            presenter.timerDisposable?.dispose()
            presenter.timeStamp = it.time_stamp
            // Converts seconds to milliseconds for formatDate, so 90 becomes 90000.
            val date = presenter.timeStamp * 1000
            TimeUtils.formatDate(date, "HH:mm:ss EEEE, dd MMM yyyy", timeZoneId = "UTC+0")

            presenter.timerDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe {
                        presenter.timeStamp++
                        val date = presenter.timeStamp * 1000
                        TimeUtils.formatDate(date, "HH:mm:ss EEEE, dd MMM yyyy", timeZoneId = "UTC+0")
                    }
        }
    }

    override fun onReqFailure(code: Int, msg: String?) {}
}
