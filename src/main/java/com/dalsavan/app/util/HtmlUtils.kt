package com.dalsavan.app.util

import android.text.Spanned

object HtmlUtils {
    /**
     * Renders the simple HTML the server sends (font colours, line breaks) as styled text.
     */
    fun fromHtml(html: String): Spanned = html.htmlToSpanned()
}
