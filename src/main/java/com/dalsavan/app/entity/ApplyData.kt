/*
 * Mutable application record; every field starts null and stays null unless something assigns it.
 */
package com.dalsavan.app.entity

class ApplyData {
    var id: Int? = null
    var user_id: Long? = null
    var state: Int? = null
    var reject: String? = null
    var created_time: Int? = null
    var created_at: String? = null
    var updated_time: Int? = null
    var updated_at: String? = null

}
