package app.network

import com.dalsavan.http.ApiClientInitializer

/**
 * API 网络请求初始化器。
 */
class NetworkApiInitializer : ApiClientInitializer
