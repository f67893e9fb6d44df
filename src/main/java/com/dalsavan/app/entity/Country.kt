/*
 * Stores location fields parsed by Gson and picks a short display label from them.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

class Country {
    var country: String? = null
    var city: String? = null
    var province: String? = null
    var address: String? = null
    var longitude: Double? = null
    var latitude: Double? = null

    @SerializedName("country_name")
    var countryName: String? = null

    fun displayCountry(): String {
        if (city.isNullOrEmpty() && countryName.isNullOrEmpty())
            return "World"
        // Prefers city over countryName; when city is empty and countryName is set, countryName is
        // returned, and when both are empty the check above has already returned World.
        return if (city.isNullOrEmpty()) if (countryName.isNullOrEmpty()) "World" else countryName!! else city!!
    }
}
