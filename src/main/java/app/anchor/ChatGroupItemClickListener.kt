package app.anchor

import com.dalsavan.app.ui.adapter.ChatGroupAdapter
import com.dalsavan.app.ui.main.ChatGroupActivity

class ChatGroupItemClickListener(val activity: ChatGroupActivity) : ChatGroupAdapter.ItemClickListener {
}
