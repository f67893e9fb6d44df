/*
 * One app-wide LiveData flag, created on first access, holding no value until set.
 */
package com.dalsavan.common

import androidx.lifecycle.MutableLiveData

val gameStatusData by lazy { MutableLiveData<Boolean>() }
