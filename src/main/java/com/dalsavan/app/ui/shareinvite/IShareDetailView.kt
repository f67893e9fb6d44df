/*
 * Contract the share-invite screen implements so that its title, content visibility and
 * invited-friend record lists can be updated.
 */
package com.dalsavan.app.ui.shareinvite

import com.dalsavan.app.entity.InvitedRankUser
import com.dalsavan.app.entity.Record
import com.dalsavan.app.entity.ShareIncomeResponse
import com.dalsavan.common.framework.IBaseView

interface IShareDetailView : IBaseView {


    fun showTitle(title: String)

    fun showContent(showContent: Boolean)

    fun showRecords(invitedFriendsRecords: MutableList<Record>)

    fun showRecordsById(id: Long, invitedFriendsRecords: MutableList<Record>)

    fun showEmptyList(invitedFriendsRecords: MutableList<Record>)

    fun showPageRecords(nextTime: Long, rankUsers: List<InvitedRankUser.RankUser>?)

    fun showSummary(incomeDetails: MutableList<ShareIncomeResponse.IncomeDetail>)
}
