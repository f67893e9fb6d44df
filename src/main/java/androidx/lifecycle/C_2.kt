/*
 * Small steps the call and chat screens share, under the name the code gives them: the signed-in
 * user's id, a one-value Bundle for a dialog, and io/main threading for an Observable.
 */
package androidx.lifecycle

import android.os.Bundle
import androidx.core.os.bundleOf
import app.dispatch.StringUtils2
import app.repository.UserSession
import com.dalsavan.common.RxSchedulers
import io.reactivex.Observable

object C_2 {

    /** The signed-in user's id; the argument is the session holder the caller names. */
    @JvmStatic
    fun f(session: Any?): Long = UserSession.get().userId()

    /** A Bundle holding the one value under key. */
    @JvmStatic
    fun g(key: String, value: Any?): Bundle = bundleOf(key to value)

    @JvmStatic
    fun <T> h(schedulers: RxSchedulers, observable: Observable<T>): Observable<T> =
        StringUtils2.applySchedulers(schedulers, observable)
}
