/*
 * Declares Retrofit endpoints for phone binding and profile languages. Each call sends its request
 * only when its Observable is subscribed, and the result arrives wrapped in BaseResponse. Phone
 * numbers and codes travel as URL-encoded form fields.
 */
package com.dalsavan.app.net.service

import com.dalsavan.app.entity.account.BindPhoneStatus
import com.dalsavan.app.entity.account.ForceBindPhoneResponse
import com.dalsavan.app.entity.account.PhoneAreaCodeResponse
import com.dalsavan.app.entity.profile.ProfileLanguageResponse
import com.dalsavan.common.http.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Description:  用户相关接口集合
 */
interface AccountService {

    /**
     * 用户绑定phone状态
     */
    @GET("/v2/platform/users/bindPhoneStatus")
    fun bindPhoneStatus(): Observable<BaseResponse<BindPhoneStatus>>

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("/v2/platform/users/bindVerificationCode")
    fun sendVerifyCode(@Field("phone_num") phoneNum: String): Observable<BaseResponse<Any>>

    /**
     * 用户绑定手机
     */
    @FormUrlEncoded
    @POST("/v2/platform/users/bindPhone")
    fun bindPhone(@Field("phone_num") phoneNum: String,
                  @Field("verification_code") verification_code: String?): Observable<BaseResponse<Any>>

    /**
     * 用户解除绑定手机
     */
    @POST("/v2/platform/users/unBindPhone")
    fun unBindPhone(): Observable<BaseResponse<Any>>


    /**
     * Fetches the country phone area codes and takes no parameters.
     */
    @GET("/v2/platform/users/countryPhoneAreaCode")
    fun getPhoneAreaCode(): Observable<BaseResponse<PhoneAreaCodeResponse>>

    /**
     * Asks the server whether phone binding is required for this user; the answer comes back in
     * ForceBindPhoneResponse.
     */
    @GET("/v2/platform/users/forceBindPhone")
    fun isForceBindPhone(): Observable<BaseResponse<ForceBindPhoneResponse>>


    /**
     * 获取语言列表
     */
    @GET("/v2/platform/users/languageList")
    fun getProfileLanguageList(): Observable<BaseResponse<ProfileLanguageResponse>>

    /**
     * Each id in the array is sent as a repeated select_languages form field, so the array [3, 7]
     * posts two entries. The success payload is Unit?.
     */
    @FormUrlEncoded
    @POST("/v2/platform/users/selectLanguage")
    fun saveLanguage(
            @Field("select_languages") language_ids: IntArray): Observable<BaseResponse<Unit?>>
}
