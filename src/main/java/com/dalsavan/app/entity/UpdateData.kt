/*
 * Serializable holder of three mutable nullable strings, each null until assigned.
 */
package com.dalsavan.app.entity

import java.io.Serializable

class UpdateData : Serializable {
    var link: String? = null
    var tips: String? = null
    var version: String? = null
}
