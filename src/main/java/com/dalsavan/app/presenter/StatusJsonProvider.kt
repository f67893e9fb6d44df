/*
 * Produces a fresh JSON status snapshot on each call, giving whether the app is in the foreground
 * or background and the stored work_state value.
 */
package com.dalsavan.app.presenter

import app.store.UserFileStore
import com.dalsavan.common.ActivityLifecycleCallback
import org.json.JSONObject

object StatusJsonProvider : Function0<JSONObject> {
    override fun invoke(): JSONObject {
        val json = JSONObject()
        try {
            json.put("stage_status", if (ActivityLifecycleCallback.inBackground) "back" else "front")
            json.put("work_state", UserFileStore.getInstance().getString("work_state"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json
    }
}
