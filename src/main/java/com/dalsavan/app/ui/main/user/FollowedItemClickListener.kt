package com.dalsavan.app.ui.main.user

import com.dalsavan.app.ui.adapter.FollowedAdapter

/**
 * Set as the adapter's item click listener in FollowedFragment.initData.
 */
class FollowedItemClickListener(private val fragment: FollowedFragment) : FollowedAdapter.ItemViewClick
