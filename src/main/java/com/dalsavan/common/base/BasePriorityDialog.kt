/*
 * Center dialog that also acts as a DialogInterceptor and keeps the DialogChain given to it.
 */
package com.dalsavan.common.base

import com.dalsavan.common.dialogchain.DialogChain
import com.dalsavan.common.dialogchain.DialogInterceptor

abstract class BasePriorityDialog : BaseCenterDialog(), DialogInterceptor {
    @JvmField
    var chain: DialogChain? = null
    open fun setChain(chain: DialogChain) {
        this.chain = chain
    }
}
