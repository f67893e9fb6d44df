package com.dalsavan.app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.service.UserService
import com.dalsavan.common.framework.BaseModel

object ProgramTipsHelper {
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Built on first use and shared by every dialog request and update.
     */
    private val programModel by lazy {
        UserModel(null)
    }
    fun showProgramDialog(context: Context?, source: String) {
        val model = programModel
        val callback = programDialogCallback(context, source)
        val service: UserService? = model.getService()
        BaseModel.request(service?.getProgramList(), model.lifecycleOwner, callback)
    }
    fun updateProgram(id: String, title: String, diamonds: String, isDel: String, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        // All values are sent as strings under these keys, including the is_del flag.
        val params = hashMapOf(
            "id" to id,
            "title" to title,
            "diamonds" to diamonds,
            "is_del" to isDel
        )
        programModel.updateProgram(params, ProgramUpdateCallback(onSuccess, onFailure))
    }
}
