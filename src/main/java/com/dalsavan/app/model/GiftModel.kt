/*
 * Fetches a user's demand gift list and gift switch state through a lazily created GiftService.
 * Each call is bound to this model's lifecycle and reports to the caller's observer.
 */
package com.dalsavan.app.model

import androidx.lifecycle.Lifecycle
import com.dalsavan.app.entity.DemandGiftData
import com.dalsavan.app.entity.GiftSwitch
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.net.service.GiftService
import com.dalsavan.app.net.service.UserService
import com.dalsavan.common.framework.BaseModel
import app.network2.RetrofitProvider

class GiftModel(@JvmField val lifecycle: Lifecycle?) : BaseModel() {


    private val userServiceLazy = lazy {
        RetrofitProvider.createService(UserService::class.java)
    }

    @JvmField
    val giftService = lazy {
        RetrofitProvider.createService(GiftService::class.java)
    }

    fun getDemandGiftList(userId: Long, listener: BaseObserver<DemandGiftData>) {
        giftService.value?.getDemandGiftList(userId).doRequestWithObserver(lifecycle, listener)
    }

    fun giftSwitch(userID: Long, listener: BaseObserver<GiftSwitch>) {
        giftService.value?.giftSwitch(userID).doRequestWithObserver(lifecycle, listener)
    }

}
