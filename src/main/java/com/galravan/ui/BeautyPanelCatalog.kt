package com.galravan.ui

import com.galravan.ui.model.TabData

object BeautyPanelCatalog {

    // Sticker tabs are not merged in; only the beauty tabs are returned.
    fun mergeTabs(beauty: List<TabData>, sticker: List<TabData>): List<TabData> {
        // The caller's beauty list itself is returned, not a copy.
        return beauty
    }
}
