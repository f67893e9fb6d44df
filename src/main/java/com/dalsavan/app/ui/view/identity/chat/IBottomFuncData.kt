/*
 * Declares what a chat screen can call on its bottom function area: set the peer and private media
 * settings, attach a listener, and pass on permission and activity results.
 */
package com.dalsavan.app.ui.view.identity.chat

import android.content.Intent
import com.dalsavan.app.entity.PrivatePictureSettings

/**
 * 底部功能区，对外暴露的接口
 *
 */
interface IBottomFuncData {

    fun setPeerId(id: Long, isMine: Long? = null)

    fun setPrivateMediaSetting(settings: PrivatePictureSettings)

    fun setBottomFuncListener(l: IBottomFuncListener?)

    fun hideExtraFunc()

    /**
     * Passes a permission request's code and its permission names on to the bottom area.
     */
    fun handleRequestPermission(requestCode: Int, permissions: MutableList<String>)

    fun parseLocalMedia(requestCode: Int, resultCode: Int, data: Intent?)
}
