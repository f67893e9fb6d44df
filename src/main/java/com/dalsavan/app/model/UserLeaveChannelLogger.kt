/*
 * Writes the given boolean to the debug log after the userLeaveChannel: prefix.
 */
package com.dalsavan.app.model

import com.dalsavan.common.LogUtils

internal object UserLeaveChannelLogger : Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        LogUtils.d("userLeaveChannel:$result")
    }
}
