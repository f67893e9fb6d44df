package com.dalsavan.app.entity

/**
 * The task screens show the activity banners under this name.
 */
typealias BannerImage = com.dalsavan.app.entity.act.Banner
