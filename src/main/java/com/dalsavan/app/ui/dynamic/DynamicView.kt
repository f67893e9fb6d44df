/*
 * View contract adding one callback for loaded list data.
 */
package com.dalsavan.app.ui.dynamic

import com.dalsavan.app.entity.ListData
import com.dalsavan.common.framework.IBaseView

interface DynamicView: IBaseView {
    fun onDataLoaded(data: ListData?)
}
