/*
 * Queries payment orders over a lazily built ProductService. Each query builds shared device, app
 * and user fields with buildCommonParams, adds order_no, wraps the object as a JSON body with
 * toRequestBody, and hands the service call, lifecycle and observer to doRequestWithObserver.
 */
package com.dalsavan.app.model

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import com.dalsavan.app.entity.store.PayResult
import com.dalsavan.app.net.BasePaymentObserver
import com.dalsavan.app.net.service.ProductService
import com.dalsavan.common.AppUtils
import com.dalsavan.common.BaseApp
import com.dalsavan.common.LocationHelper
import com.dalsavan.common.framework.BaseModel
import app.network2.RetrofitProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.http.POST
import app.store.UserFileStore
import locale.LocaleFormatter

class ProductModel(val lifecycle: Lifecycle?) : BaseModel() {

    private val serviceLazy = lazy { RetrofitProvider.createService(ProductService::class.java) }

    val service: ProductService?
        get() = serviceLazy.value

    companion object {

        /**
         * Serialises the object at call time into a body tagged with the JSON media type and UTF-8
         * charset, so later edits to obj are not sent.
         */
        fun toRequestBody(obj: JSONObject): RequestBody {
            return obj.toString().toRequestBody("application/json;charset=utf-8".toMediaType())
        }

        /**
         * Builds a fresh object on every call, so each request reads the current token, uid,
         * network and location.
         */
        fun buildCommonParams(): JSONObject {
            val locale = LocaleFormatter.format(BaseApp.appContext)
            val network = AppUtils.networkType
            val version = AppUtils.appVersionName
            val deviceId = AppUtils.androidId

            val commonParams = JSONObject()
            // If any put in this first group throws, the object is returned at once with only the
            // keys already set, and carrier, location and uid are left out.
            try {
                commonParams.put("os", "Android")
                commonParams.put("osvers", Build.VERSION.RELEASE)
                commonParams.put("make", Build.BRAND)
                commonParams.put("model", Build.MODEL)
                commonParams.put("locale", locale)
                commonParams.put("network", network)
                commonParams.put("version", version)
                commonParams.put("device_id", deviceId)
                commonParams.put("channel", "dalsavan")
                commonParams.put("utm", "")
                commonParams.put("app_id", 27)
                commonParams.put("app_key", "YOUR_APP_KEY")
                commonParams.put("token", UserFileStore.getInstance().getString("token"))
                commonParams.put("td_device_id", "")
                commonParams.put("mcc", AppUtils.simOperatorCode)
            } catch (e: JSONException) {
                e.printStackTrace()
                return commonParams
            }

            // Falls back to an empty string when the operator name is null or empty or when
            // reaching the telephony service throws, so carrier is always a string.
            var carrier = try {
                (BaseApp.appContext.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simOperatorName.let {
                    when (TextUtils.isEmpty(it)) {
                        true -> ""
                        else -> it
                    }
                }
            } catch (e: Exception) {
                ""
            }

            // Unlike the first block, a JSONException here is only printed, and the object is
            // still returned with whatever was put before the failing key.
            try {
                commonParams.put("carrier", carrier)
                commonParams.put("location", LocationHelper.getInstance().getLocationInfo())
                commonParams.put("ad_id", "")
                commonParams.put("af_id", "")
                commonParams.put("uid", UserFileStore.getInstance().getUid().toInt())
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return commonParams
        }
    }


    fun queryOrder(order_no: String, listener: BasePaymentObserver<PayResult>) {
        // run executes only when service is non-null; otherwise null is passed on and no
        // parameters are built.
        doRequestWithObserver(service?.run {
            val commonParams = buildCommonParams()
            commonParams.put("order_no", order_no)
            queryOrder(toRequestBody(commonParams))
        }, lifecycle, listener)
    }



    /**
     * Same steps as queryOrder, but the built body goes to the service's queryOrderPaytmApp.
     */
    @POST("/v1/payment/query/paytm")
    fun queryOrderPaytmApp(order_no: String, listener: BasePaymentObserver<PayResult>){
        doRequestWithObserver(service?.run {
            val commonParams = buildCommonParams()
            commonParams.put("order_no", order_no)
            queryOrderPaytmApp(toRequestBody(commonParams))
        }, lifecycle, listener)
    }
}
