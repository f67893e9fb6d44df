/*
 * Small steps that presenters and screens share, under the name the code gives them: the
 * signed-in user's id as a number or as text, a one-entry event parameter map, and joining
 * strings.
 */
package com.bumptech.glide.load.resource.bitmap

import app.store.UserFileStore

object n {

    /** The signed-in user's id; the argument is the store holder the caller names. */
    @JvmStatic
    fun f(store: Any?): Long = UserFileStore.getInstance().getUid()

    /** The signed-in user's id as text. */
    @JvmStatic
    fun k(store: Any?): String = UserFileStore.getInstance().getUid().toString()

    /** A map holding the one entry, for event parameters. */
    @JvmStatic
    fun p(key: String, value: Any?): LinkedHashMap<String, Any?> = linkedMapOf(key to value)

    /** The four texts one after another. */
    @JvmStatic
    fun l(first: String?, second: String?, third: String?, fourth: String?): String =
        first + second + third + fourth
}
