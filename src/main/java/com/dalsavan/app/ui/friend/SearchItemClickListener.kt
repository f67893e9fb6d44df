/*
 * Serves clicks on search result items and gives the search activity as the Context that
 * FriendListHost asks for.
 */
package com.dalsavan.app.ui.friend

import android.content.Context
import com.dalsavan.app.ui.adapter.SearchAdapter

/**
 * 搜索结果
 */
class SearchItemClickListener(private val activity: SearchActivity) :
    SearchAdapter.ItemClickListener, FriendListHost {
    override val fragment: Context
        get() = activity
}
