/*
 * Lambda that creates a ShareService through ApiClient, used as ShareModel's lazy initializer.
 */
package com.dalsavan.app.model

import com.dalsavan.app.net.service.ShareService
import network.ApiClient

internal val ShareServiceProvider =
    { ApiClient.create(ShareService::class.java) }
