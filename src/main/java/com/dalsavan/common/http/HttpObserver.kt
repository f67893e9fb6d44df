/*
 * Adapts an RxJava DisposableObserver into two callbacks: each emitted item goes to onSuccessful,
 * any error goes to onFailure, and completion is ignored.
 */
package com.dalsavan.common.http

import io.reactivex.observers.DisposableObserver

abstract class HttpObserver<T> : DisposableObserver<T>() {

    abstract fun onSuccessful(data: T)
    abstract fun onFailure(e: Throwable)

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        System.out.println("HttpObserver e==:" + e.message)
        onFailure(e)
    }

    override fun onNext(t: T & Any) {
        println("HttpObserver onNext==:$t")
        onSuccessful(t)
    }
}
