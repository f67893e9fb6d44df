/*
 * Wraps a nullable list of contact methods as a single object.
 */
package com.dalsavan.app.entity

data class ContactMethodResponse(
    val list : List<ContactMethod>?
)
