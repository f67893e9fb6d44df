/*
 * Adapts ToastUtil.show to a (String) -> Unit function visible only within this file.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.common.ToastUtil

private object ShowToastFunction : (String) -> Unit {
    override fun invoke(msg: String) {
        ToastUtil.show(msg)
    }
}
