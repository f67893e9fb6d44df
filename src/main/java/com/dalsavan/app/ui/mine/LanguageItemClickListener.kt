/*
 * Click listener for LanguageNewAdapter items that holds the LanguageActivity owning the list.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.ui.mine.adapter.LanguageNewAdapter

class LanguageItemClickListener(
    val activity: LanguageActivity,
) : LanguageNewAdapter.OnItemClickListener {
}
