/*
 * Declares a Retrofit GET request for dynamic language updates, keyed by language code, app
 * version and dynamic version, and returned as an RxJava Observable.
 */
package com.dalsavan.common

import com.dalsavan.common.http.BaseResponse
import com.dalsavan.common.http.MultiLanguageModel

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface LanguageUpdateService {
    @GET("/v2/platform/language/dynamic_updating")
    fun getLanguageUpdate(
        @Query("lang_code") lang_code: String,
        @Query("app_version") app_version: String,
        @Query("dynamic_version") dynamic_version: String,
    ): Observable<BaseResponse<MultiLanguageModel?>>

}
