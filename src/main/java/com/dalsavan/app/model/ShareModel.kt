/*
 * Holds a ShareService that is created on first access through ShareServiceProvider, along with a
 * lifecycle owner.
 */
package com.dalsavan.app.model

import androidx.lifecycle.Lifecycle
import com.dalsavan.app.net.service.ShareService
import com.dalsavan.common.framework.BaseModel

class ShareModel (val lifecycleOwner: Lifecycle?):BaseModel(){
    val shareService: ShareService by lazy(ShareServiceProvider)
}
