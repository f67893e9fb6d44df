/*
 * Implements the message adapter's item click listener, holding a conversation fragment reference.
 */
package com.dalsavan.app.ui.main.msg

import com.dalsavan.app.ui.adapter.MessageAdapter

class ConversationItemClickListener(val fragment: ConversationFragment) : MessageAdapter.ItemClickListener
