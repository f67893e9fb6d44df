/*
 * Callback that EventBus invokes with each posted Event after the scheduler transformer.
 */
package com.dalsavan.common.eventbus

/**
 * 事件监听接口
 */

fun interface EventBusListener {
    fun onEvent(event: Event)
}
