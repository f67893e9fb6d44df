/*
 * Adds no members of its own; it only holds the activity for the popup adapter's item-click
 * interface.
 */
package com.dalsavan.app.ui.friend

import com.dalsavan.app.ui.adapter.AnchorsPopAdapter

class AnchorsPopItemClickListener(
    val activity: AnchorsActivity
) : AnchorsPopAdapter.OnItemClickListener
