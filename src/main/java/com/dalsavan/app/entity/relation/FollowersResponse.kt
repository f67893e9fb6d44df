/*
 * Wraps a non-null list of Followers entries from one response.
 */
package com.dalsavan.app.entity.relation

data class FollowersResponse(
    val list: List<Followers>
)
