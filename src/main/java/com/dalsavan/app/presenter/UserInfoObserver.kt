/*
 * Handles the user-detail reply from ChatPresenter.loadUserInfo by converting the data to an IM
 * user and syncing it into IMCoreManager. It then stores the favoriteLanguage value from the
 * clientScale JSON into ConfigStore and finally shows the user info. Failures do nothing.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.util.ChatUtils
import com.dalsavan.common.datastore.DataStore
import com.dalsavan.common.http.BaseResponse
import app.chat.history.IMCoreManager
import org.json.JSONObject
import app.store.ConfigStore

class UserInfoObserver(
    private val presenter: ChatPresenter
) : BaseObserver<UserInfo>() {
    override fun onReqSuccess(response: BaseResponse<UserInfo>) {
        // 更新IMUser
        response.data?.let {
            val imUser = ChatUtils.toIMUser(response.data)
            IMCoreManager.getInstance().syncUser(imUser)

            val store: DataStore = ConfigStore.instance
            val clientScale = it.clientScale ?: ""
            // A missing clientScale becomes an empty string, which JSONObject rejects. The
            // exception is swallowed, so only the language store is skipped and showUserInfo still
            // runs.
            try {
                val parser = JSONObject(clientScale)
                store.put(parser.optString("favoriteLanguage"), "fav_language")
            } catch (e: Exception) {
            }

            presenter.view?.showUserInfo(it)
        }
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
