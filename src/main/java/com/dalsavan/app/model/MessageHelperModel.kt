package com.dalsavan.app.model

import androidx.lifecycle.LifecycleOwner
import com.dalsavan.common.framework.BaseModel

class MessageHelperModel(private val lifecycleOwner: LifecycleOwner) : BaseModel() {

    /**
     * The holder is resolved lazily, only on the first read of messageServiceLazy.value.
     */
    private val messageServiceLazy = lazy { UserStrategyServiceHolder }
}
