/*
 * Holds a single non-null is_manager flag with no default value.
 */
package com.dalsavan.app.entity

data class UnionManagerBean(
    val is_manager:Boolean

)
