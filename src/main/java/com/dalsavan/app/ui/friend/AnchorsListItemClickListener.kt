/*
 * Adds no members of its own; it only holds the activity for the adapter's item-click interface.
 */
package com.dalsavan.app.ui.friend

import com.dalsavan.app.ui.adapter.AnchorsListAdapter

class AnchorsListItemClickListener(
    val activity: AnchorsActivity
) : AnchorsListAdapter.OnItemClickListener
