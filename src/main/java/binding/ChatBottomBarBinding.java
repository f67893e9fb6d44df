/*
 * Bundles the views of an input bar: an emoji-capable text field, emoji, voice, reply and send
 * buttons, a record-audio text button and a nested ChatAnchorBottomView area. The views arrive
 * already looked up through the constructor and are exposed as final fields. getRoot narrows its
 * return type to ConstraintLayout, so callers need no cast.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.app.ui.view.identity.chat.ChatAnchorBottomView;
import com.vanniktech.emoji.EmojiEditText;

/**
 * Views of ChatBottomBarBinding, looked up by the screen that inflates it and handed in through the constructor.
 */
public final class ChatBottomBarBinding implements ViewBinding {
    /**
     * rootView and bottomBarView are separate fields, and the constructor does not require them to
     * be different views.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout bottomBarView;
    /**
     * Typed as ChatAnchorBottomView, so callers reach that class's own members without a cast.
     */
    public final ChatAnchorBottomView bottomFuncLayout;
    public final EmojiEditText chatEdit;
    public final RelativeLayout contentLayout;
    public final ImageView emojiBtn;
    public final ImageView ivReply;
    public final AppCompatTextView recordAudioBtn;
    public final ImageView sendBtn;
    public final ImageView voiceBtn;

    public ChatBottomBarBinding(ConstraintLayout rootView, ConstraintLayout bottomBarView, ChatAnchorBottomView bottomFuncLayout, EmojiEditText chatEdit, RelativeLayout contentLayout, ImageView emojiBtn, ImageView ivReply, AppCompatTextView recordAudioBtn, ImageView sendBtn, ImageView voiceBtn) {
        this.rootView = rootView;
        this.bottomBarView = bottomBarView;
        this.bottomFuncLayout = bottomFuncLayout;
        this.chatEdit = chatEdit;
        this.contentLayout = contentLayout;
        this.emojiBtn = emojiBtn;
        this.ivReply = ivReply;
        this.recordAudioBtn = recordAudioBtn;
        this.sendBtn = sendBtn;
        this.voiceBtn = voiceBtn;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
