/*
 * Wraps a nullable list of effect items, which callers must null-check.
 */
package com.dalsavan.app.entity

data class GiftEffectSource(val list : List<GiftEffectItem>?)
