/*
 * Holds a shared Retrofit instance and API initializer, and creates service proxies from that
 * Retrofit instance.
 */
package app.network2

import app.network.NetworkApiInitializer
import retrofit2.Retrofit

object RetrofitProvider {
    var retrofit: Retrofit? = null
    var apiService: NetworkApiInitializer? = null
    /**
     * Returns null until retrofit is set.
     */
    fun <T> createService(clazz: Class<T>): T? = retrofit?.create(clazz);
}
