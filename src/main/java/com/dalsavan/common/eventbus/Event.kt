package com.dalsavan.common.eventbus

/**
 * 事件对象
 */
data class Event(
    var eventId: Int? = null,
    var eventValue: Any? = null,
)
