/*
 * Base class for render modules. The insertModule method, visible only inside this module, stores
 * the LightningEngineFilter and FilterChainOperator. Subclasses may override setMMCVInfo to
 * receive CV data.
 */
package com.galravan.beauty.module

import androidx.annotation.CallSuper
import com.cm.beauty.filter.FilterChainOperator
import com.galravan.camera.cv.CMCVInfo
import com.galravan.camera.mask.LightningEngineFilter

open class IModule {

    var lightningEngineFilter: LightningEngineFilter? = null
    var filterChainOperator: FilterChainOperator? = null
    internal fun insertModule(
            lightningEngineFilter: LightningEngineFilter,
            filterChainOperator: FilterChainOperator
    ) {
        this.lightningEngineFilter = lightningEngineFilter
        this.filterChainOperator = filterChainOperator
    }

    /**
     * 化妆Module 嵌入CVInfo
     */
    open fun setMMCVInfo(mmcvInfo: CMCVInfo?) {}

    /**
     * Overrides must call super so the filter reference is cleared. filterChainOperator stays set.
     */
    @CallSuper
    open fun removeModule() {
        lightningEngineFilter = null
    }
}
