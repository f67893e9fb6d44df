/*
 * Sends program requests through one lazily built UserModel: showProgramTips fetches the program
 * list into a dialog observer built from the context and source, and updateProgram2 sends one
 * program's fields with success and failure callbacks.
 */
package com.dalsavan.app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.service.UserService
import com.dalsavan.common.framework.BaseModel

object ProgramTipsHelper {
    val handler by lazy {
        Handler(Looper.getMainLooper())
    }
    val programModel = lazy {
        UserModel(null)
    }
    fun showProgramTips(context: Context?, source: String) {
        val model = programModel.value
        val callback = ShowProgramDialogObserver(context, source)
        val service: UserService? = model.secondaryServiceLazy.value
        // service?. passes a null call to BaseModel.request when secondaryServiceLazy yields null;
        // the model's lifecycle owner is handed over with it.
        BaseModel.request(service?.getProgramList(), model.lifecycleOwner, callback)
    }
    fun updateProgram2(id: String, title: String, diamonds: String, isDel: String, onSuccess: () -> Unit, onFailure: () -> Unit) {
        val params = hashMapOf(
            "id" to id,
            "title" to title,
            "diamonds" to diamonds,
            "is_del" to isDel
        )
        programModel.value.updateProgram(params, ProgramUpdateCallback(onSuccess, onFailure))
    }
}
