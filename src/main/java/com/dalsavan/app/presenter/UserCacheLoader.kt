/*
 * Loads an IM user profile for the chat cache by calling the user-detail service with a numeric id
 * and converting the body with ChatUtils.toIMUser. A rejected id, a failed call or an exception
 * yields null.
 */
package com.dalsavan.app.presenter

import android.text.TextUtils
import app.network2.RetrofitProvider
import com.dalsavan.app.net.service.UserService
import com.dalsavan.app.util.ChatUtils
import com.dalsavan.common.LogUtils
import com.dalsavan.im.entity.IMUser
import com.dalsavan.im.listener.UserCacheConfig

class UserCacheLoader : UserCacheConfig {
    override fun fetchUser(userId: String?): IMUser? {
        try {
            if (userId == null || userId.isEmpty()){
                return null
            }
            if (!TextUtils.isDigitsOnly(userId)) {
                return null
            }
            //1、根据用户Id获取用户信息。
            //2、把第一步结果转化为IMUser。
            val service = RetrofitProvider.createService(UserService::class.java)
            // execute() is Retrofit's blocking call, so the request runs on the calling thread.
            val response = service?.getUserDetailByIM(userId.toLong())?.execute()
            if (response != null && response.isSuccessful){
                val body = response.body()
                // Only a body with code 0 is converted; an HTTP 200 whose body has code 9001 still
                // returns null.
                if (body != null && body.code == 0){
                    return ChatUtils.toIMUser(body.data)
                }
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e("setupUserConfig error:${e.message}")
        }
        return null
    }
}
