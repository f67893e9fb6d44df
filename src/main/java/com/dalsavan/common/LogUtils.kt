package com.dalsavan.common

object LogUtils {
}
