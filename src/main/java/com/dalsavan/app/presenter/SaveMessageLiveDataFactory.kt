/*
 * Each invoke returns a new, empty MutableLiveData for the presenter's lazy save-message holder.
 */
package com.dalsavan.app.presenter

import androidx.lifecycle.MutableLiveData

/**
 * 保存群消息单例工厂
 */
internal object SaveMessageLiveDataFactory : Function0<MutableLiveData<Any>> {
    override operator fun invoke(): MutableLiveData<Any> {
       return MutableLiveData()
    }
}
