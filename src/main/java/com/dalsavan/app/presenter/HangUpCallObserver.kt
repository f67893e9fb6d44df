/*
 * Reports the close-call result: success hides the controls, and failure passes the code and
 * message as strings, so a null message arrives as "null".
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class HangUpCallObserver(var presenter: CallPresenter):BaseObserver<Any>(){
    override fun onReqSuccess(t: BaseResponse<Any>) {
        presenter.view?.hideControls()
    }

    override fun onReqFailure(code: Int, msg: String?) {
        presenter.view?.closeCallFailure(code.toString(), msg.toString())
    }

}
