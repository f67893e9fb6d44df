package schedulers

import com.dalsavan.common.RxSchedulers
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Subscribes on the io pool and delivers on the main thread.
 */
fun <T> RxSchedulers.applySchedulers(observable: Observable<T>): Observable<T> {
    return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

object SchedulersHolder {
    fun io(): Scheduler = Schedulers.io()
}
