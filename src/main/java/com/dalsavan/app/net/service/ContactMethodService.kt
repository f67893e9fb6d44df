package com.dalsavan.app.net.service

import com.dalsavan.app.entity.ContactMethodResponse
import com.dalsavan.common.http.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * 联系方式接口
 */
interface ContactMethodService {

    /**
     * 获取联系方式
     */
    @GET("/v2/platform/contactType/findAll")
    fun getAllContactMethod(): Observable<BaseResponse<ContactMethodResponse>>?

    /**
     * 增加联系方式
     */
    @FormUrlEncoded
    @POST("/v2/platform/dstContactInfo/create")
    fun addContactMethod(@Field("contact_type_id") value: Int,
                     @Field("price") value2: Int,
                     @Field("contact_info") value3: String): Observable<BaseResponse<Any>>?

    /**
     * 修改联系方式
     */
    @FormUrlEncoded
    @PUT("/v2/platform/dstContactInfo/update")
    fun modifyContactMethod(@Field("id") id: Int,
                            @Field("contact_type_id") value: Int,
                            @Field("price") value2: Int,
                            @Field("contact_info") value3: String): Observable<BaseResponse<Any>>?

    /**
     * 删除联系方式
     */
    @FormUrlEncoded
    @POST("/v2/platform/dstContactInfo/delete")
    fun deleteContactMethod(@Field("id") id: Int): Observable<BaseResponse<Any>>?

}
