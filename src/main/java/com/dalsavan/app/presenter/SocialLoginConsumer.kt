package com.dalsavan.app.presenter

import io.reactivex.functions.Consumer

/**
 * Sends the social login with the location from [LoginPrepareMapper]; the answer goes to
 * [RealSocialLoginObserver], which names the login type from typeId.
 */
class SocialLoginConsumer(
    private val presenter: LoginPresenter,
    private val typeId: Int,
    private val token: String,
    private val loginType: String?
) : Consumer<String> {
    override fun accept(location: String) {
        presenter.userModel.value.socialLogin(typeId.toLong(), token, null, location, RealSocialLoginObserver(typeId, presenter))
    }
}
