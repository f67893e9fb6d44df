package com.dalsavan.app.call

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.repository.UserSession
import com.dalsavan.app.entity.IntimateRange

/** Small steps the call and media screens share. */
object CallHelpers {

    /** The signed-in user's id as text; the argument is the session holder the caller names. */
    @JvmStatic
    fun currentUserId(session: Any?): String = UserSession.get().userId().toString()

    /** Inflates layoutId for a list item; message names the call in the failure, as Kotlin's checks do. */
    @JvmStatic
    fun inflate(context: Context, layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean, message: String): View =
        checkNotNull(LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot)) { message }

    @JvmStatic
    fun inflateView(context: Context, layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean, message: String): View =
        inflate(context, layoutId, parent, attachToRoot, message)

    /** The range's intimacy threshold as a number; a missing or non-numeric value throws. */
    @JvmStatic
    fun parseIntimateValue(range: IntimateRange?): Int = range!!.intimateVal!!.toInt()
}
