package com.dalsavan.app.ui.view

import android.os.Bundle
import com.dalsavan.common.framework.BaseFragment
import com.dalsavan.app.presenter.MainPresenter
import com.evlato.event.Analytics

abstract class BaseTrackFragment : BaseFragment() {

    override fun onResume() {
        super.onResume()
        // If the analytics SDK is missing or has no distinct id yet, the analytics user is synced
        // through the main presenter (as Analytics.trackEvent does) before the screen is tracked.
        if (Analytics.thinkingSdk?.distinctId.isNullOrEmpty()) {
            Analytics.presenter?.mainPresenter?.let { MainPresenter.syncAnalyticsUser() }
        }

        Analytics.thinkingSdk?.let { sdk ->
            sdk.trackViewScreen(this)
            sdk.trackFragmentAppViewScreen()
        }

        // 同步上报到 Firebase
        val bundle = Bundle().apply { putString("title", this@BaseTrackFragment.javaClass.simpleName) }
        Analytics.firebaseAnalytics?.logEvent("app_view_screen_fragment", bundle)

        Analytics.secondaryAnalytics?.logger?.logEvent("app_view_screen_fragment", bundle)
    }
}
