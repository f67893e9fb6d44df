package network

import app.network2.RetrofitProvider

/**
 * Creates Retrofit services on the client that App builds at start.
 */
object ApiClient {
    fun <T> create(service: Class<T>): T = RetrofitProvider.retrofit!!.create(service)
}
