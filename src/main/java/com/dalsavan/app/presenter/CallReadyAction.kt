/*
 * Callable that shows userId as a toast and ignores requestId.
 */
package com.dalsavan.app.presenter

class CallReadyAction(val presenter: CallPresenter, val userId: String?) :
    (Long) -> Unit {
    override fun invoke(requestId: Long) {
        // Throws NullPointerException when userId is null.
        presenter.view?.showToast(userId!!)
    }
}
