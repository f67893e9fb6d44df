/*
 * Resolves a country code on the device by trying several sources in turn, each one reached only
 * while the value is still null or empty, and sends the first non-empty result to the server
 * through the presenter's file model. Failures in the telephony sources are caught so the lookup
 * moves on to the next source, while only SecurityException and IOException are caught around the
 * location steps. The report is issued on the main dispatcher with the model's lifecycle.
 */
package com.dalsavan.app.presenter

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.dalsavan.common.BaseApp
import com.dalsavan.common.framework.BaseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.Locale

// Looks up the country code from the network or subscription, then the SIM card,
// then the last known location, and reports it when one is found.
suspend fun detectCountry(presenter: MainPresenter){
    var countryISO: String? = null
    val applicationContext = BaseApp.appContext
    try {
        countryISO = if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without the phone state permission only the network country can be read
            val telephonyManager = applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.networkCountryIso
        } else {
            val subscriptionManager = applicationContext.getSystemService(SubscriptionManager::class.java)
            // With the permission, only the first active subscription is read; a null manager, a
            // null list or an empty list all give null, which falls through to the SIM check.
            subscriptionManager?.activeSubscriptionInfoList?.firstOrNull()?.countryIso
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // isNullOrEmpty treats an empty string like null, so a blank network country still moves on to
    // the SIM country.
    if (countryISO.isNullOrEmpty()) {
        val context = applicationContext
        try {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            countryISO = telephonyManager.simCountryIso
        } catch (e: Exception) {
        }
    }
    if (countryISO.isNullOrEmpty()) {
        val context = applicationContext
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The value here is null or empty; resetting it to null means an empty string cannot
        // survive when no location is found.
        countryISO = null
        var location: Location? = null
        try {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Only cached fixes are read and no new fix is requested; GPS is tried first and
                // the network provider only when GPS has none.
                location =
                    locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (location == null) {
                    location =
                        locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                }
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        if (location != null) {
            val geocoder = Geocoder(context, Locale.getDefault())
            try {
                // Asks for at most one address; this call blocks while the geocoder looks up the
                // coordinates.
                val addresses =
                    geocoder.getFromLocation(location.latitude, location.longitude, 1)
                if (addresses != null && !addresses.isEmpty()) {
                    val address = addresses[0]
                    countryISO = address.countryCode
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
    // An empty or null countryCode from the geocoder ends here with nothing reported.
    countryISO?.takeIf { it.isNotEmpty() }?.let {
        withContext(Dispatchers.Main) {
            val model = presenter.fileModel.value
            BaseModel.doRequest(model.commonService?.reportUserISO(it), model.lifecycle)
        }
    }
}
