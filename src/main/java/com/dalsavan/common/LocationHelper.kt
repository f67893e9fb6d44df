/*
 * Keeps one shared instance that asks the system for a single location fix and turns the latest
 * fix into address data. requestLocation picks an enabled provider, preferring network over GPS,
 * and registers the listener. The fix arrives later through onLocationChanged, which stores it in
 * lastLocation. getLocationInfo reads that stored fix, so it returns null until requestLocation
 * has run and a fix has come in.
 */
package com.dalsavan.common

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import java.util.Locale
import org.json.JSONObject

class LocationHelper private constructor() {

    companion object {
        /**
         * Created lazily on the first getInstance call and reused after that.
         */
        private var instance: LocationHelper? = null
        fun getInstance(): LocationHelper {
            if (instance == null) {
                instance = LocationHelper()
            }
            return instance!!
        }
    }

    private var locationManager: LocationManager? = null
    private var lastLocation: Location? = null
    /**
     * Keeps its earlier value when neither provider is enabled on a later call, so the previously
     * chosen provider is asked again.
     */
    private var provider: String? = null
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            lastLocation = location
        }

        override fun onStatusChanged(p0: String?, p1: Int, p2: Bundle?) {

        }

        override fun onProviderEnabled(p0: String) {

        }

        override fun onProviderDisabled(p0: String) {

        }

    }

    fun requestLocation() {
        locationManager =
            BaseApp.instance.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val locationProviders = locationManager?.getProviders(true)
        if (locationProviders?.contains(LocationManager.NETWORK_PROVIDER) == true) {
            //如果是网络定位
            provider = LocationManager.NETWORK_PROVIDER
        } else if (locationProviders?.contains(LocationManager.GPS_PROVIDER) == true) {
            //如果是GPS定位
            provider = LocationManager.GPS_PROVIDER
        }
        // A null looper delivers the update on the calling thread's looper. Nothing is requested
        // when no provider has ever been chosen.
        provider?.let { locationManager?.requestSingleUpdate(it, locationListener, null) }
    }

    /**
     * Returns null when there is no stored fix, when the geocoder finds no address, or when any
     * step throws. Otherwise only the first address is used, and city is taken from its admin
     * area.
     */
    fun getLocationInfo(): JSONObject? {
        var json: JSONObject? = null
        try {
            if (lastLocation != null) {
                val geocoder = Geocoder(BaseApp.instance, Locale.getDefault())
                /**
                 * < 1 一条解析的数据
                 */
                val addressList = geocoder.getFromLocation(
                    lastLocation!!.latitude,
                    lastLocation!!.longitude,
                    1
                )
                addressList?.let {
                    if (addressList.size > 0) {
                        json = JSONObject()
                        json?.put("country", addressList[0].countryCode)
                        json?.put("country_name", addressList[0].countryName)
                        json?.put("city", addressList[0].adminArea)
                        json?.put("address", addressList[0].featureName)
                        json?.put("latitude", lastLocation!!.latitude)
                        json?.put("longitude", lastLocation!!.longitude)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json
    }
}
