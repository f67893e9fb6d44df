package com.dalsavan.common.framework

import androidx.lifecycle.Lifecycle
import com.dalsavan.common.http.HttpObserver
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BaseModel {

    companion object {


        /**
         * Sends a request and ignores its result and errors. A null observable does nothing.
         */
        fun doRequest(
            observer: Observable<Any>?,
            lifecycle: Lifecycle?,

            ) {
            // The new provider registers itself on the lifecycle. The subscription ends on
            // DESTROY, and a null lifecycle never ends it.
            val rxLifeCycle = RxLifeCycleProvider(lifecycle)
            observer?.compose(ObservableTransformer<Any, Any> { upstream ->
                upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            })
                ?.compose(rxLifeCycle.bindUntilDestroy())
                ?.subscribe(object : HttpObserver<Any?>() {
                    override fun onFailure(e: Throwable) {
                    }

                    override fun onSuccessful(result: Any?) {
                    }
                })
        }
        fun doRequestWithObserver(
            observer: Observable<Any>?,
            lifecycle: Lifecycle?,
            onNextAction: HttpObserver<Any?>? = null
        ) {
            // Without a callback this falls back to doRequest.
            if (onNextAction == null) {
                doRequest(observer, lifecycle)
            } else {
                val rxLifeCycle = RxLifeCycleProvider(lifecycle)
                // Here the lifecycle binding is applied before the scheduler switch, which is the
                // reverse of doRequest.
                observer
                    ?.compose(rxLifeCycle.bindUntilDestroy())
                    ?.compose(ObservableTransformer<Any, Any> { upstream ->
                        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    })
                    ?.subscribe(onNextAction)
            }
        }
    }


}
