/*
 * Analytics.AnalyticIdentityStatus implementation with an empty body that keeps the given
 * MainPresenter.
 */
package com.dalsavan.app.presenter

import com.evlato.event.Analytics

class MainIdentityStatus(val mainPresenter: MainPresenter) : Analytics.AnalyticIdentityStatus {
}
