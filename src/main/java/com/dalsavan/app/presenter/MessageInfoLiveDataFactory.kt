/*
 * Each invoke returns a new, empty MutableLiveData for the presenter's lazy message-details
 * holder.
 */
package com.dalsavan.app.presenter

import androidx.lifecycle.MutableLiveData

/**
 * 获取群消息详情
 */
internal object MessageInfoLiveDataFactory : Function0<MutableLiveData<Any>> {
    override operator fun invoke(): MutableLiveData<Any> {
       return MutableLiveData()
    }
}
