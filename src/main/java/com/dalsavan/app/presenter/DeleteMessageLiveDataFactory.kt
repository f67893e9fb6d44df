/*
 * Each invoke returns a new, empty MutableLiveData, which the presenter's lazy delete-message
 * holder creates on first access.
 */
package com.dalsavan.app.presenter

import androidx.lifecycle.MutableLiveData

/**
 * 删除消息单例工厂
 */
internal object DeleteMessageLiveDataFactory : Function0<MutableLiveData<Any>> {
    override operator fun invoke(): MutableLiveData<Any> {
       return MutableLiveData()
    }
}
