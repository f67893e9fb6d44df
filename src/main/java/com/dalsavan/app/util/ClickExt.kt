package com.dalsavan.app.util

import android.view.View
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.net.service.UserService
import com.dalsavan.common.AppUtils
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.setDebouncedClickListener
import network.ApiClient
import schedulers.applySchedulers

/**
 * A click that first asks the server whether the user may do it (users/popWindow with
 * reportEventId as the query type and uid as the peer). The action runs when the answer is code 0;
 * any other code is shown by BaseObserver's error dialogs instead. Taps within 500 ms count once.
 */
fun View.setLimitedClickListener(reportEventId: Int = 0, uid: Long? = null, listener: (View) -> Unit) {
    setDebouncedClickListener(500L) { view ->
        checkUserLimit(reportEventId, uid, CheckUserLimitClickObserver(null, listener, view))
    }
}

/** Sends users/popWindow for queryType (and peer uid) with the app's version; observer gets the answer. */
private fun checkUserLimit(queryType: Int, uid: Long?, observer: BaseObserver<Any>) {
    val request = ApiClient.create(UserService::class.java)
        .checkUserLimit(queryType, uid, AppUtils.getAppVersionName().orEmpty())
    RxSchedulers.applySchedulers(request).subscribe(observer)
}

/**
 * Asks users/popWindow about the album (query type 1) and video (9) sends with no peer, as the
 * message list does on each resume; CheckAlbumOrVideoObserver leaves any answer to BaseObserver.
 */
fun checkAlbumOrVideoClick() {
    for (queryType in intArrayOf(1, 9)) {
        checkUserLimit(queryType, null, CheckAlbumOrVideoObserver())
    }
}

/**
 * A click that runs its action once for taps within 500 ms of each other.
 */
fun View.avoidRepeatedClick(action: (View) -> Unit) {
    setDebouncedClickListener(500L, action)
}

/**
 * setLimitedClickListener in the static call form the chat screen uses. The last argument is not
 * read.
 */
object ClickGuard {
    fun setGuardedClick(view: View, reportEventId: Int, uid: Long?, listener: (View) -> Unit, mask: Int) {
        view.setLimitedClickListener(reportEventId, uid, listener)
    }
}

/**
 * The same static call form under the name the user screen uses.
 */
object ClickUtils {
    fun setLimitedClickListener(view: View, reportEventId: Int, uid: Long?, listener: (View) -> Unit, mask: Int) {
        view.setLimitedClickListener(reportEventId, uid, listener)
    }
}
