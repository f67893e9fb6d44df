package com.dalsavan.app.ui.friend

import com.dalsavan.app.ui.adapter.SearchAdapter

/**
 * 搜索结果
 */
class SearchItemClickListener(override val activity: SearchActivity) :
    SearchAdapter.ItemClickListener
