/*
 * Holds one place as plain strings; latitude and longitude stay unparsed text.
 */
package com.dalsavan.app.entity

data class Location(
    val address: String,
    val city: String,
    val country: String,
    val country_name: String,
    val latitude: String,
    val longitude: String,
    val province: String
)
