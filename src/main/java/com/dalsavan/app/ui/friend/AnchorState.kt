/*
 * Three anchor filters, each holding the label shown in the title bar.
 */
package com.dalsavan.app.ui.friend

enum class AnchorState(val state:String) {
    ACTIVE("Active"),
    TODAY("Today"),
    TOTAL("Total")
}
