package com.dalsavan.common

import androidx.lifecycle.MutableLiveData as s_2

/**
 * Created once on first access and shared across the whole app.
 */
val gameStatusData by lazy { s_2<Boolean>() }
