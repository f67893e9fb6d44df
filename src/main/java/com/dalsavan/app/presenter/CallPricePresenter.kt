/*
 * Loads the caller's call price settings from the call service and hands them out in two ways: the
 * level data goes to a LiveData, and the prices and lists go to the attached ICallPriceView.
 * initData starts the first fetch. SetCallPriceObserver fetches again whether a price change
 * succeeds or fails, so the view ends up showing what the server holds. A failed fetch is ignored,
 * and the view keeps what it last showed.
 */
package com.dalsavan.app.presenter

import androidx.lifecycle.MutableLiveData as s_2
import com.dalsavan.app.entity.CallPrice
import com.dalsavan.app.model.CallModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.mine.ICallPriceView
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.http.BaseResponse

class CallPricePresenter : BaseUIPresenter<ICallPriceView>() {
    val model by lazy { CallModel(this.lifecycle2) }
    /**
     * This is a MutableLiveData, imported as s_2. It carries only the myLevels part of each
     * successful response.
     */
    val callPriceLiveData by lazy { s_2<Any?>() }

    override fun releaseResources() {

    }

    override fun initData() {
        getCallPrice()
    }

    fun getCallPrice() {
        val callService = model.getCallService()
        // If getCallService returns null, the safe call hands a null request to
        // doRequestWithObserver.
        BaseModel.doRequestWithObserver(
            callService?.getCallPrice(),
            model.lifecycle,
            object : BaseObserver<CallPrice>() {
                override fun onReqSuccess(rspData: BaseResponse<CallPrice>) {
                    val data = rspData.data
                    // postValue can be called from a background thread, and the value reaches
                    // observers later on the main thread. A missing data object posts null.
                    callPriceLiveData.postValue(rspData.data?.myLevels)
                    // A missing price or message price is shown as 0. myPriceList and allPriceList
                    // are passed on as they are, and either may be null.
                    view?.showPriceListPage(
                        data?.price ?: 0,
                        data?.msgPrice ?: 0,
                        data?.myPriceList
                    )
                    view?.showPriceList(data?.allPriceList)
                }

                override fun onReqFailure(code: Int, errorMsg: String?) {
                }
            })
    }

    /**
     * A result in either direction triggers getCallPrice again, so the view never keeps a value
     * that may not have been saved.
     */
    inner class SetCallPriceObserver : BaseObserver<Any>() {
        override fun onReqSuccess(rspData: BaseResponse<Any>) {
            getCallPrice()
        }

        override fun onReqFailure(code: Int, errorMsg: String?) {
            getCallPrice()
        }

    }
}
