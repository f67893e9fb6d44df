/*
 * Lambda that creates a MessageService through ApiClient each time it is invoked.
 */
package com.dalsavan.app.model

import com.dalsavan.app.net.service.MessageService
import network.ApiClient

internal val MessageServiceProvider =
    { ApiClient.create(MessageService::class.java) }
