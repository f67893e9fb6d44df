package com.cb.pay

import app.pay.MainThreadHandler

/**
 * Lazy handler supplier for MainThreadHandler.
 */
internal class HandlerSupplier(private val bridge: PayJsBridge) : () -> MainThreadHandler {
    /**
     * Runs on the first use of handler, not when the bridge is constructed.
     */
    override fun invoke(): MainThreadHandler = MainThreadHandler(bridge)
}
