/*
 * Implements AiReplyDialog.AiReplyListener over a ChatActivity reference and declares no overrides
 * in this class.
 */
package app.chat.handlers

import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.chat.dialog.AiReplyDialog

class ChatAiReplyListener(val activity: ChatActivity) : AiReplyDialog.AiReplyListener
