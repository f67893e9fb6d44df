/*
 * Returns fixed visibility decisions for the beauty seekbar area, as integer codes equal to
 * Android View visibility constants.
 */
package com.galravan.ui

object BeautySeekbarSlot {

    const val GONE = 8
    const val VISIBLE = 0
    const val INVISIBLE = 4

    @Suppress("UNUSED_PARAMETER")
    fun titleVisibility(tabId: Int): Int {
        // Title is always hidden.
        return GONE
    }

    @Suppress("UNUSED_PARAMETER")
    fun filterVisibility(tabId: Int): Int {
        return GONE
    }

    fun beautyVisibility(tabId: Int): Int {
        // Example: tabId 0 gives GONE, and 1 or higher gives VISIBLE.
        return if (tabId >= 1) VISIBLE else GONE
    }

    fun showItemValue(): Boolean {
        return false
    }
}
