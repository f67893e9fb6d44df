/*
 * Outcome of removing a peer: its id, a message and a success flag.
 */
package com.dalsavan.app.entity

data class RemoveResult(val peerId: Long,
                        val msg: String,
                        val success: Boolean)
