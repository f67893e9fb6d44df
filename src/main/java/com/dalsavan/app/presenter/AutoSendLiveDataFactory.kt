/*
 * Each call to invoke returns a new, empty MutableLiveData, and passing the object to lazy creates
 * one holder per presenter on first read.
 */
package com.dalsavan.app.presenter

import androidx.lifecycle.MutableLiveData

/**
 * 设置是否自动发送
 */
internal object AutoSendLiveDataFactory : Function0<MutableLiveData<Any>> {
    override operator fun invoke(): MutableLiveData<Any> {
       return MutableLiveData()
    }
}
