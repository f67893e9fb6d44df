/*
 * On a successful response, opens a ProgramDialog built from the returned entity and the
 * caller-supplied source; failures do nothing.
 */
package com.dalsavan.app.util

import android.content.Context
import android.os.Bundle
import com.dalsavan.app.entity.ProgramEntity
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.program.ProgramDialog
import com.dalsavan.common.http.BaseResponse

class ShowProgramDialogObserver(
    private val context: Context?,
    private val source: String
) : BaseObserver<ProgramEntity>() {

    override fun onReqSuccess(response: BaseResponse<ProgramEntity>) {
        // Null data shows no dialog, and the response code is not checked.
        response.data?.apply {
            val bundle = Bundle()
            bundle.putString("source", source)
            // Passes the entity itself, so it must be Serializable.
            bundle.putSerializable("program_list", this)
            ProgramDialog().showDialog(context, bundle)
        }
    }

    override fun onReqFailure(code: Int, err: String?) {}
}
