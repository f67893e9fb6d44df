/*
 * Shared, lazily created callback that does nothing when invoked.
 */
package com.dalsavan.app.ui.program

class NoOpAction private constructor() : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance by lazy { NoOpAction() }
    }
}
