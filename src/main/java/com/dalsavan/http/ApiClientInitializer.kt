/*
 * Declares an empty interface with no members, so implementers need nothing.
 */
package com.dalsavan.http

interface ApiClientInitializer {
}
