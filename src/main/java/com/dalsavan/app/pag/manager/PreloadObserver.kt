/*
 * Handles the gift effect list response. For a code of 0, it records each item's id-to-URL mapping
 * and launches one preload per item into filesDir/gifts on GiftEffectCache's scope. Failures are
 * ignored.
 */
package com.dalsavan.app.pag.manager

import com.dalsavan.app.entity.GiftEffectSource
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.BaseApp
import com.dalsavan.common.http.BaseResponse
import java.io.File
import kotlinx.coroutines.launch

class PreloadObserver : BaseObserver<GiftEffectSource>() {
    override fun onReqSuccess(response: BaseResponse<GiftEffectSource>) {
        if (response.code == 0) {
            response.data?.list?.forEach { item ->
                GiftEffectCache.urls.put(item.id, item.effectUrl)

                // The directory exists before the launch, so the download can write its temp file
                // into it.
                val dir = File(BaseApp.appContext.filesDir, "gifts").apply {
                    if (!exists()) mkdirs()
                }
                GiftEffectCache.scope.launch {
                    runEffectPreloadAction(dir, item)
                }

            }

        }
    }

    /**
     * A failed request leaves the cache and any files unchanged.
     */
    override fun onReqFailure(code: Int, msg: String?) {

    }
}
