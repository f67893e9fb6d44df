/*
 * Callback invoked with each received CustomNotify.
 */
package com.dalsavan.im.listener

import com.dalsavan.im.entity.CustomNotify

interface IMNotifyListener {
    fun onNotify(imNotify: CustomNotify)
}
