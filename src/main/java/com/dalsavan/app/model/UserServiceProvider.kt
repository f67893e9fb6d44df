/*
 * Lambda that creates a UserService through ApiClient each time it is invoked.
 */
package com.dalsavan.app.model

import com.dalsavan.app.net.service.UserService
import network.ApiClient

internal val UserServiceProvider =
    { ApiClient.create(UserService::class.java) }
