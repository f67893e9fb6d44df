/*
 * A view contract that adds a callback for receiving a search result.
 */
package com.dalsavan.app.ui.friend

import com.dalsavan.app.entity.SearchBeanResult
import com.dalsavan.common.framework.IBaseView

interface FriendView : IBaseView {

    fun showSearchResult(bean: SearchBeanResult)

}
