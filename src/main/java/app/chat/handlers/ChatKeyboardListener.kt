/*
 * Implements KeyBoardUtil.KeyboardListener over a ChatActivity reference and declares no overrides
 * in this class.
 */
package app.chat.handlers

import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.common.KeyBoardUtil

class ChatKeyboardListener(val activity: ChatActivity) : KeyBoardUtil.KeyboardListener
