/*
 * Each invoke returns a new, empty MutableLiveData for the presenter's lazy save-photo holder.
 */
package com.dalsavan.app.presenter

import androidx.lifecycle.MutableLiveData

/**
 * 保存图片单例工厂
 */
internal object SavePhotoLiveDataFactory : Function0<MutableLiveData<Any>> {
    override operator fun invoke(): MutableLiveData<Any> {
       return MutableLiveData()
    }
}
