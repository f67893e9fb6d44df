/*
 * Carries an authentication outcome as a success flag, a numeric code and a nullable message.
 */
package com.galravan.beauty.model

class AuthResult(
        val isSucceed: Boolean,
        val code: Int,
        val msg: String?
) {
    override fun toString(): String {

        return "AuthResult(state=$isSucceed, code=$code, msg='$msg')"
    }
}
