/*
 * Carries a makeup type and its value inside a setValue message.
 */
package app.makeup

import com.galravan.beauty.module.beauty.MakeupType

internal data class SetValueHolder(val type: MakeupType, val value: Float)
