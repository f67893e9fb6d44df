/*
 * Gson writes unionName under the key union_name when serializing.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class UnionCreate(@SerializedName("union_name") val unionName:String)
