/*
 * Declares an empty object with no members.
 */
package com.dalsavan.common

object SecretUtils {
}
