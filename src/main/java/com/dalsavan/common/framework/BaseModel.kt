package com.dalsavan.common.framework

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dalsavan.common.http.HttpObserver
import io.reactivex.Observer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class BaseModel {

    companion object {


        /**
         * Sends a request and ignores its result and errors. A null observable does nothing.
         */
        fun <T> doRequest(
            observer: Observable<T>?,
            lifecycle: Lifecycle?,

            ) {
            // The new provider registers itself on the lifecycle. The subscription ends on
            // DESTROY, and a null lifecycle never ends it.
            val rxLifeCycle = RxLifeCycleProvider(lifecycle)
            observer?.compose(ObservableTransformer<T, T> { upstream ->
                upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            })
                ?.compose(rxLifeCycle.bindUntilDestroy<T>())
                ?.subscribe(object : HttpObserver<T>() {
                    override fun onFailure(e: Throwable) {
                    }

                    override fun onSuccessful(result: T) {
                    }
                })
        }
        fun doRequestWithObserver(
            observer: Observable<*>?,
            lifecycle: Lifecycle?,
            onNextAction: Observer<*>? = null
        ) {
            // Without a callback this falls back to doRequest.
            if (onNextAction == null) {
                doRequest(observer as Observable<Any?>?, lifecycle)
            } else {
                val rxLifeCycle = RxLifeCycleProvider(lifecycle)
                // Here the lifecycle binding is applied before the scheduler switch, which is the
                // reverse of doRequest.
                // Requests and observers meet untyped here, as each service call pairs its own
                // response type with the observer the caller gives.
                (observer as Observable<Any?>?)
                    ?.compose(rxLifeCycle.bindUntilDestroy<Any?>())
                    ?.compose(ObservableTransformer<Any?, Any?> { upstream ->
                        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    })
                    ?.subscribe(onNextAction as Observer<Any?>)
            }
        }

        /**
         * The lifecycle that ends a request: the owner itself, or the lifecycle of a
         * LifecycleOwner; any other owner leaves the request unbound.
         */
        private fun lifecycleOf(owner: Any?): Lifecycle? = when (owner) {
            is Lifecycle -> owner
            is LifecycleOwner -> owner.lifecycle
            else -> null
        }

        /**
         * The request is the receiver here; the rest is doRequestWithObserver.
         */
        @JvmName("doRequestWithObserverOn")
        fun Observable<*>?.doRequestWithObserver(lifecycle: Lifecycle?, onNextAction: Observer<*>? = null) =
            doRequestWithObserver(this, lifecycle, onNextAction)

        /**
         * Same as doRequestWithObserver, with the lifecycle taken from the owner.
         */
        @JvmStatic
        fun request(observable: Observable<*>?, owner: Any?, observer: Observer<*>? = null) =
            doRequestWithObserver(observable, lifecycleOf(owner), observer)

        fun subscribe(observable: Observable<*>?, owner: Any?, observer: Observer<*>? = null) =
            request(observable, owner, observer)

        fun execute(observable: Observable<*>?, owner: Any?, observer: Observer<*>? = null) =
            request(observable, owner, observer)

        fun doHandleBaseResponse(observable: Observable<*>?, owner: Any?, observer: Observer<*>? = null) =
            request(observable, owner, observer)

        fun requestWithoutCallback(observable: Observable<*>?, owner: Any?) =
            request(observable, owner, null)
    }


}
