/*
 * Item click listener for a FriendListAdapter that keeps a reference to the adapter it serves.
 */
package com.dalsavan.app.ui.main.user

import com.dalsavan.app.ui.adapter.FriendListAdapter

class AdapterItemClickListener(val adapter: FriendListAdapter) : FriendListAdapter.OnItemClickListener {
}
