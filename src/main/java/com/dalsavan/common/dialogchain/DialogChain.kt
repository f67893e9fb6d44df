/*
 * Runs dialog interceptors in order for an activity: each proceed() call hands the chain to the
 * interceptor at index, which calls proceed() to pass control on.
 */
package com.dalsavan.common.dialogchain

import com.dalsavan.app.MainActivity

/**
 * 定义拦截器链 （基于责任链模式 实现）
 */
open class DialogChain(
    val activity: MainActivity,
    private var interceptors: ArrayList<DialogInterceptor>?,
) {
    companion object { }

    var index: Int = 0
    fun proceed() {
        val interceptors = this.interceptors ?: return
        // Once index reaches the list size, the list is cleared and dropped, so later proceed()
        // calls return at the null check.
        if (index < 0 || index >= interceptors.size) {
            if (index == interceptors.size) {
                this.interceptors?.clear()
                this.interceptors = null
            }
            return
        }
        val currentInterceptor: DialogInterceptor = interceptors[index]
        // Advancing before intercept lets a proceed() call made inside it reach the next
        // interceptor.
        index++
        currentInterceptor.intercept(this)
    }

    fun process() = proceed()

    open class Builder {
        lateinit var activity: MainActivity
        val interceptors: Lazy<ArrayList<DialogInterceptor>> = lazy(LazyThreadSafetyMode.NONE) {
            ArrayList(3)
        }

    }
}
