/*
 * Supplies a new, empty mutable ArrayList of strings on each invocation.
 */
package com.cb.pay

internal object StringListSupplier : () -> MutableList<String> {
    override fun invoke(): MutableList<String> = ArrayList()
}
