package chat

import com.dalsavan.im.entity.IMMessage

/**
 * Holds the handler that a tapped message row of the dialog reports to, with the row's position
 * and message (see ViewClickListener, kind 9).
 */
open class BindPhoneDialog {
    var onMessageClick: ((Int, IMMessage) -> Unit)? = null
}
