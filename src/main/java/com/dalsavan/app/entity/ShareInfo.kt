package com.dalsavan.app.entity

/**
 * withdrawal_info stays null when the response lacks it, so check before reading.
 */
data class ShareInfo(
    val withdrawal_info: WithdrawalInfo? = null
) {

    class WithdrawalInfo {
        /**
         * {"data":{"withdrawal_info":{
        "apply_withdrawal_enable": true,
        "total_diamonds": "string",
        "total_income": "string",
        "current_period": "string",
        "withdraw_time": "string",
        "next_period": "string",
        "current_datetime": "string",
        "this_week_income": "string",
        "allow_withdrawal_diamonds": "string",
        "allow_withdrawal_income": "string"
        }}}
         */

        var apply_withdrawal_enable: Boolean = false
        /**
         * Amounts, periods and times all arrive as strings; parse them before doing arithmetic or
         * comparisons.
         */
        var total_diamonds: String? = ""
        var total_income: String? = ""
        var current_period: String? = ""
        var this_week_income: String? = ""
        var allow_withdrawal_diamonds: String? = ""
        var allow_withdrawal_income: String? = ""
        var withdraw_time: String? = ""
        var next_period: String? = ""
        var current_datetime: String? = ""
    }

}
