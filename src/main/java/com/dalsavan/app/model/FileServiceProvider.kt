/*
 * Lambda that creates a FileService through ApiClient each time it is invoked.
 */
package com.dalsavan.app.model

import com.dalsavan.app.net.service.FileService
import network.ApiClient

internal val FileServiceProvider =
    { ApiClient.create(FileService::class.java) }
