package com.dalsavan.app.call

import app.repository.UserSession

/** Call event parameters and the user id the call signalling uses. */
object CallUtils {

    /** A mutable event parameter map that starts with the one pair given. */
    @JvmStatic
    fun paramMap(key: String, value: String): HashMap<String, String> = hashMapOf(key to value)

    /** The signed-in user's id as text; the argument is the session holder the caller names. */
    @JvmStatic
    fun userIdString(session: Any?): String = UserSession.get().userId().toString()
}
