/*
 * Builds a new JsonParser on every call, pointed at cosmos/config inside the app's private files
 * directory.
 */
package com.galravan.ui

import android.content.Context
import com.galravan.ui.config.JsonParser

internal class JsonParserFactory(
    private val context: Context,
) : () -> JsonParser {

    override fun invoke(): JsonParser {
        return JsonParser(
            context.filesDir.absolutePath + "/cosmos/config",
        )
    }
}
