/*
 * Declares three Retrofit GETs with no parameters for sharing: income info, invite text and a
 * success prompt.
 */
package com.dalsavan.app.net.service

import com.dalsavan.app.entity.share.ShareIncomeInfo
import com.dalsavan.app.entity.share.ShareInvitedContent
import com.dalsavan.app.entity.share.ShareSuccessTip
import com.dalsavan.common.http.BaseResponse

import io.reactivex.Observable

import retrofit2.http.GET

interface ShareService {
    /**
     * getShareInfo and getShareContent declare nullable payload types, so callers must handle a
     * null data value inside BaseResponse.
     */
    @GET("/v2/platform/users/productImg")
    fun getShareInfo(): Observable<BaseResponse<ShareIncomeInfo?>>

    //获取邀请文案
    @GET("/v2/platform/users/shareResList")
    fun getShareContent(): Observable<BaseResponse<ShareInvitedContent?>>


    //获取分享成功提示
    @GET("/v2/platform/users/shareDonePopContent")
    fun getShareSuccessTips(): Observable<BaseResponse<ShareSuccessTip>>

}
