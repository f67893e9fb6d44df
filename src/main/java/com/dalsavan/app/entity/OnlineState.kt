/*
 * Holds a single online state value, which is 1 when omitted.
 */
package com.dalsavan.app.entity

data class OnlineState(val state: Int = 1)
