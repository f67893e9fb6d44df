/*
 * Model holding a share service that ShareServiceProvider creates on first access.
 */
package com.dalsavan.app.model

import androidx.lifecycle.Lifecycle
import com.dalsavan.common.framework.BaseModel

class ShareModel2(private val lifecycle: Lifecycle?) : BaseModel() {

    private val shareServiceLazy by lazy(ShareServiceProvider)

}
