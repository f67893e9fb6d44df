package com.dalsavan.app.entity.account

/**
 *@Describe: 基础属性
 */
data class BasicAttrResponse(val role: Int, val show_face_certification: Boolean)
