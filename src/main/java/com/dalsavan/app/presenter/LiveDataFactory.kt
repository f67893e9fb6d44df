/*
 * Lambda that returns a new MutableLiveData<Any> on each call.
 */
package com.dalsavan.app.presenter

import androidx.lifecycle.MutableLiveData

val LiveDataFactory =
        { MutableLiveData<Any>() }
