/*
 * One DialogChain step; the chain moves on only when it calls proceed().
 */
package com.dalsavan.common.dialogchain

/**
 * 拦截器接口定义
 */

fun interface DialogInterceptor {
    fun intercept(chain: DialogChain)
}
