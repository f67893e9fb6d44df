/*
 * Carries one flag that says whether binding a phone is required.
 */
package com.dalsavan.app.entity.account

data class ForceBindPhoneResponse(val is_force: Boolean)
