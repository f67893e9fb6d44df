/*
 * Outcome receivers; PaymentClient calls onPayStatus, then onPayResult, for each result.
 */
package com.cb.pay

interface PayResultCallback {

    fun onPayStatus(status: Int)

    /**
     * 支付结果
     */
    fun onPayResult(code: Int, orderId: String, resultJson: String)

    /**
     * 支付错误信息
     */
    fun onPayError(code: Int, message: String)
}
