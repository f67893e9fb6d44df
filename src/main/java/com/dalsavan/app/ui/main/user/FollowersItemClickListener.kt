/*
 * An ItemViewClick for FollowersAdapter that overrides nothing, so rows keep the interface's
 * defaults.
 */
package com.dalsavan.app.ui.main.user

import com.dalsavan.app.ui.adapter.FollowersAdapter

class FollowersItemClickListener(val fragment: FollowersFragment) : FollowersAdapter.ItemViewClick

typealias FollowersItemListener = FollowersItemClickListener
