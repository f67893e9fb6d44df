/*
 * Lambda that creates a RelationService through ApiClient, used as RelationModel's lazy
 * initializer.
 */
package com.dalsavan.app.model

import com.dalsavan.app.net.service.RelationService
import network.ApiClient

internal val RelationServiceProvider =
    { ApiClient.create(RelationService::class.java) }
