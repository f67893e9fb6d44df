/*
 * Keeps the Lifecycle given at construction and exposes a UserStrategyService. The service is
 * reached through UserStrategyServiceHolder by way of a lazy, so nothing is resolved until
 * userStrategyService is first read.
 */
package com.dalsavan.app.model

import androidx.lifecycle.Lifecycle
import com.dalsavan.app.net.service.UserStrategyService
import com.dalsavan.common.framework.BaseModel

class MessageHelperModel(private val lifecycleOwner: Lifecycle?) : BaseModel() {

    private val messageServiceLazy = lazy { UserStrategyServiceHolder }

    val lifecycle: Lifecycle?
        get() = lifecycleOwner

    val userStrategyService: UserStrategyService?
        get() = messageServiceLazy.value()
}
