/*
 * Integer codes, from 0 to 2, that tell the beauty, makeup and look module types apart.
 */
package com.galravan.beauty.type

const val beauty_module_type = 0
const val makeup_module_type = 1
const val look_module_type = 2
