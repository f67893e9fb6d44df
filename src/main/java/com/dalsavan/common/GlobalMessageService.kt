/*
 * Retrofit GET endpoint for global messages; the offset goes in the query string, for example
 * offset=0 before any offset is stored.
 */
package com.dalsavan.common

import com.dalsavan.common.http.BaseResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface GlobalMessageService {
    @GET("/v2/platform/index/global/msg")
    fun getGlobalMessages(@Query("offset") offset: Long): Observable<BaseResponse<GlobalMessageData>>
}
