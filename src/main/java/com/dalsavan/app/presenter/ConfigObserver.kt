/*
 * Applies the fetched Config. Its official code becomes the selected filter and is appended to
 * recentFilters, and photos_number is stored under imglimit. A null body or a failed request
 * changes nothing.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.Config
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.util.FilterPresets
import com.dalsavan.common.http.BaseResponse
import app.store.UserFileStore

class ConfigObserver : BaseObserver<Config>() {
    override fun onReqSuccess(response: BaseResponse<Config>) {
        val config = response.data ?: return
        val code = config.official
        FilterPresets.selectedFilterCode = code
        FilterPresets.recentFilters.add(code)
        UserFileStore.getInstance().put(config.photos_number, "imglimit")
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
