/*
 * Lambda that creates a ProductService through ApiClient each time it is invoked.
 */
package com.dalsavan.app.model

import com.dalsavan.app.net.service.ProductService
import network.ApiClient

internal val ProductServiceProvider =
    { ApiClient.create(ProductService::class.java) }
