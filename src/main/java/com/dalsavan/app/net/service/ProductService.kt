/*
 * Declares the Retrofit payment endpoints: product lists for different screens, order creation,
 * and order lookups per payment channel. All are POSTs that take a RequestBody built by the
 * caller. Results come wrapped in BasePaymentResponse, not the BaseResponse the platform services
 * use.
 */
package com.dalsavan.app.net.service

import com.dalsavan.app.entity.store.OrderData
import com.dalsavan.app.entity.store.PayResult
import com.dalsavan.app.entity.store.ProductResponse
import com.dalsavan.app.net.BasePaymentResponse

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The body is a raw RequestBody, so the caller fixes its content and media type and Retrofit sends
 * it without conversion. Retrofit rejects a null body when the call is made.
 */
interface ProductService {
    /**
     * 充值方式列表
     */
    @POST("/v1/payment/product/ways")
    fun getPaymentWays(@Body bodyStr: RequestBody?): Observable<BasePaymentResponse<ProductResponse>>


    /**
     * Returns the same ProductResponse payload as the other product lists; only the path differs.
     */
    @POST("/v1/payment/product/newUserProductListV2")
    fun getNewUserProductListV2(@Body bodyStr: RequestBody?): Observable<BasePaymentResponse<ProductResponse>>

    /**
     * 商城充值列表
     */
    @POST("/v1/payment/product/diamondStore")
    fun getCoinProductForStore(@Body bodyStr: RequestBody?): Observable<BasePaymentResponse<ProductResponse>>

    /**
     * 余额不足跳转充值列表
     */
    @POST("/v1/payment/product/diamondPopup")
    fun getCoinProductForPopup(@Body bodyStr: RequestBody?): Observable<BasePaymentResponse<ProductResponse>>

    /**
     * 生成订单
     */
    @POST("/v1/payment/pay")
    fun getOrderInfo(@Body bodyStr: RequestBody?): Observable<BasePaymentResponse<OrderData?>>

    /**
     * 通过订单id查询订单
     */
    @POST("/v1/payment/query")
    fun queryOrder(@Body bodyStr: RequestBody?):Observable<BasePaymentResponse<PayResult>>

    /**
     * 通过订单id查询订单
     */
    @POST("/v1/payment/query/google")
    fun queryGoogleOrder(@Body bodyStr: RequestBody?):Observable<BasePaymentResponse<PayResult>>

    /**
     * 通过订单id查询订单
     */
    @POST("/v1/payment/query/paytm")
    fun queryOrderPaytmApp(@Body bodyStr: RequestBody?):Observable<BasePaymentResponse<PayResult>>
}
