/*
 * Sends one blocking JSON POST to a remote revert endpoint and returns the response body as a
 * UTF-8 string. requestRevert puts a random id, the MD5 of the given key and a fixed SDK version
 * into a map and copies it into the JSON body. It also repeats the hashed key as the appid query
 * parameter. The User-Agent is built from the device model, Android release, locale and
 * manufacturer. Two private helpers supply those device strings, never empty and URL-encoded when
 * EncodingChecker flags them.
 */
package app.revert

import android.os.Build
import android.text.TextUtils
import com.galravan.baseutil.StringUtils
import encoding.EncodingChecker
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

class RevertApiClient {
    /**
     * Writing the body may take up to 15 seconds, but reading the response times out after 5.
     */
    val client: OkHttpClient = OkHttpClient.Builder()
        .writeTimeout(15, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .build()

    /**
     * The call blocks on execute, so it must not run on the Android main thread. Connection
     * failures and timeouts come out of execute as IOException.
     */
    fun requestRevert(key: String): String {
        val params = HashMap<String, String>(4)

        // Each call gets a fresh random number from 0 to 999999.
        params["randomId"] = Random.nextInt(1000000).toString()
        params["appid"] = StringUtils.md5(key)
        params["sdkVersion"] = "5000"

        val jsonObj = JSONObject()
        val dynamicKeys: MutableSet<String> = params.keys
        for (dynamicKey in dynamicKeys) {
            jsonObj.put(dynamicKey, params[dynamicKey])
        }

        val reqBody = RequestBody.create(MediaType.parse("application/json"), jsonObj.toString())

        val urlBuilder: HttpUrl.Builder? = HttpUrl.parse("https://www.beauty-sdk.example/beauty/revertapp")?.newBuilder()
        urlBuilder?.addQueryParameter("appid", params["appid"])

        val builder: Request.Builder = Request.Builder()
            .url(urlBuilder?.build())
            .post(reqBody)

        // The default locale formats the %d value. The locale part is language_country, for
        // example en_US.
        builder.header(
            "User-Agent", java.lang.String.format(
                Locale.getDefault(),
                "CosmosBeauty/1.0.0/1.0.0 android/%s/%d (%s;Android %s;%s;1;%s)",
                "1.3.0",
                5000,
                getDeviceModel(),
                Build.VERSION.RELEASE,
                Locale.getDefault().language + "_" + Locale.getDefault().country,
                getManufacturer()
            )
        )
        val request: Request = builder.build()

        val call = client.newCall(request)
        val response = call.execute()

        // The whole body is read into memory, and a null body throws at the non-null assertion.
        // The status code is not checked, so error responses come back as text the same way.
        return String(response.body()!!.bytes(), Charset.forName("UTF-8"))
    }

    /**
     * An empty manufacturer becomes a fixed placeholder. Flagged names are URL-encoded, and the
     * result falls back to unknown if encoding throws.
     */
    private fun getManufacturer(): String {
        var manufacturer: String = Build.MANUFACTURER
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = "unknow manufacturer"
        }
        if (EncodingChecker.needsEncoding(manufacturer)) {
            manufacturer = try {
                URLEncoder.encode(manufacturer, "UTF-8")
            } catch (e: Exception) {
                "unknown"
            }
        }
        return manufacturer
    }

    /**
     * Follows the same rules as getManufacturer, except the empty fallback is unknown. For
     * example, a flagged model Pixel 7 becomes Pixel+7, since URLEncoder turns spaces into plus
     * signs.
     */
    private fun getDeviceModel(): String {
        var model: String = Build.MODEL
        // 判空操作
        if (!TextUtils.isEmpty(model)) {
            if (EncodingChecker.needsEncoding(model)) {
                try {
                    model = URLEncoder.encode(model, "UTF-8")
                } catch (e: Exception) {
                    model = "unknown"
                }
            }
        } else {
            model = "unknown"
        }
        return model
    }
}
