/*
 * Contract of the invite ranking page: one page of ranked inviters and the time of the next update.
 */
package com.dalsavan.app.ui.shareinvite

import com.dalsavan.app.entity.InvitedRankUser

interface IInvitedRankView {

    fun showPageRecords(nextTime: Long, list: List<InvitedRankUser.RankUser>?)
}
