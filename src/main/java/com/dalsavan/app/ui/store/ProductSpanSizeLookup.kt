/*
 * Gives the first grid item a span size of 2 and every other item a span size of 1.
 */
package com.dalsavan.app.ui.store

import androidx.recyclerview.widget.GridLayoutManager

class ProductSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position == 0) 2 else 1
    }
}
