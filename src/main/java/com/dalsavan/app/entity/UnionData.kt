/*
 * Mutable holder for a union's id, name and invitation code, all nullable.
 */
package com.dalsavan.app.entity

class UnionData {
    var id : Int? = null
    var name : String? = null
    var invitation_code : String? = null
}
