/*
 * Passes one call report to the model's translate stub; the result is false only on a
 * StatusRuntimeException, so a null stub, which skips sending, still returns true.
 */
package com.dalsavan.app.model

import com.gitkb.go.translate.Translate
import io.grpc.StatusRuntimeException

internal class CallReportUploader(private val model: CallModel) : Function1<Translate.CallReportRequest, Boolean> {

    override fun invoke(request: Translate.CallReportRequest): Boolean {
        return try {
            model.translateStub?.reportCall(request)
            true
        } catch (e: StatusRuntimeException) {
            e.printStackTrace()
            false
        }
    }
}
