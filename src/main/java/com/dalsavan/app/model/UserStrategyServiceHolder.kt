/*
 * Requests a UserStrategyService from RetrofitProvider on every invocation, letting the object
 * stand in as a function.
 */
package com.dalsavan.app.model

import com.dalsavan.app.net.service.UserStrategyService
import app.network2.RetrofitProvider

internal object UserStrategyServiceHolder : () -> UserStrategyService? {
    override fun invoke(): UserStrategyService? { return RetrofitProvider.createService(UserStrategyService::class.java) }
}
