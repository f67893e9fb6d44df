/*
 * Wraps the album endpoints of UserService. Each method builds one request and passes it, with
 * this model's lifecycle and the caller's observer, to doRequestWithObserver, so results reach the
 * caller only through that observer. The service is created by lazy on the first call and reused
 * for the life of the model.
 */
package com.dalsavan.app.model

import androidx.lifecycle.Lifecycle
import com.dalsavan.app.entity.AlbumItemResponse
import com.dalsavan.app.entity.UploadAlbumPhotoBean
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.net.service.UserService
import com.dalsavan.common.framework.BaseModel
import app.network2.RetrofitProvider
import okhttp3.MultipartBody

class AlbumModel(private val lifecycle: Lifecycle?) : BaseModel() {

    private val userServiceLazy = lazy {
        RetrofitProvider.createService(UserService::class.java)
    }


    /**
     * Photo and video deletion share deleteAlbums and differ only in the first argument: 1 here, 2
     * in deleteAlbumVideo.
     */
    fun deleteAlbumPhoto(id: Int, listener: BaseObserver<Any>) {
        userServiceLazy.value?.deleteAlbums(1, id).doRequestWithObserver(lifecycle, listener)
    }

    fun deleteAlbumVideo(id: Int, listener: BaseObserver<Any>) {
        userServiceLazy.value?.deleteAlbums(2, id).doRequestWithObserver(lifecycle, listener)
    }

    fun uploadAlbumItems(albumItems: AlbumItemResponse, listener: BaseObserver<Any>){
        userServiceLazy.value?.uploadAlbumItems(albumItems).doRequestWithObserver(lifecycle, listener)
    }

    fun uploadAlbumPhoto(body:MultipartBody, listener: BaseObserver<UploadAlbumPhotoBean>){
        userServiceLazy.value?.uploadAlbumPhoto(body).doRequestWithObserver(lifecycle, listener)
    }

    /**
     * Video uploads report through the same UploadAlbumPhotoBean result type as photo uploads.
     */
    fun uploadAlbumVideo(body:MultipartBody, listener: BaseObserver<UploadAlbumPhotoBean>){
        userServiceLazy.value?.uploadAlbumVideo(body).doRequestWithObserver(lifecycle, listener)
    }


}
