/*
 * Holds two untyped HashMaps, one for images, one for videos.
 */
package com.dalsavan.app.util

class CacheHolder {
    class MapCache {
        val imageCache = HashMap<Any,Any>()
        var videoCache = HashMap<Any, Any>()
    }

    companion object
}
