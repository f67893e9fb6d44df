/*
 * Declares two parameterless Retrofit GET endpoints that fetch match message data and its status,
 * each wrapped in the server's BaseResponse envelope.
 */
package com.dalsavan.app.net.service

import com.dalsavan.app.entity.strategy.MatchMessageData
import com.dalsavan.app.entity.strategy.MatchMsgStatus
import com.dalsavan.common.http.BaseResponse

import io.reactivex.Observable

import retrofit2.http.GET

interface UserStrategyService {

    @GET("/v2/platform/message/MatchData")
    fun getMatchData():Observable<BaseResponse<MatchMessageData>>

    @GET("/v2/platform/message/MatchMsgStatus")
    fun matchMsgStatus():Observable<BaseResponse<MatchMsgStatus>>


}
