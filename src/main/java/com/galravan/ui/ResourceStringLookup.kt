package com.galravan.ui

import android.content.Context

internal class ResourceStringLookup(
    private val context: Context,
) : (String) -> String? {

    // Looks in the app's own package first, then falls back to the beauty UI package.
    override fun invoke(resourceName: String): String? {
        // getIdentifier returns 0 for an unknown name, so 0 moves on to the next package and
        // finally to null.
        val id = context.resources.getIdentifier(resourceName, "string", context.packageName)
            .takeIf { it != 0 }
            ?: context.resources.getIdentifier(resourceName, "string", "com.galravan.beauty.ui")
                .takeIf { it != 0 }
            ?: return null
        return context.getString(id)
    }
}
