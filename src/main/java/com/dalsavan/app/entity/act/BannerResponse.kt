/*
 * Wraps the list of Banner entries returned together as one response.
 */
package com.dalsavan.app.entity.act

data class BannerResponse(
    val list: List<Banner>
)
