package com.dalsavan.app.model

import androidx.lifecycle.Lifecycle
import app.network2.RetrofitProvider
import com.dalsavan.app.net.service.CommonService
import com.dalsavan.common.framework.BaseModel

/**
 * The common config, RTM token and heartbeat requests of the keep-alive service. Built with no
 * lifecycle, its requests live as long as the process.
 */
class CommonModel(val lifecycle: Lifecycle?) : BaseModel() {

    private val commonServiceLazy = lazy { RetrofitProvider.createService(CommonService::class.java) }

    val commonService: CommonService?
        get() = commonServiceLazy.value
}
