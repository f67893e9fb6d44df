/*
 * Holds mutable, nullable settings; every field starts null until assigned or deserialized.
 */
package com.dalsavan.app.entity

class Config {
    var assistant: String? = null
    var alert: Int? = null
    var task_center: Int? = null
    var photos_number: Int? = null
    var official: String? = null
    var agora: String? = null
}
