/*
 * Integer codes for filter types, counting up from 6000 for the clear entry.
 */
package com.galravan.beauty.type

/**
 * 滤镜类型
 */
const val lookup_clear = 6000
const val lookup_boy_hood = 6001
const val lookup_barbecue = 6002
