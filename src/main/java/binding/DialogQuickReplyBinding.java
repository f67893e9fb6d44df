/*
 * Holds the views of a quick-reply dialog: an add image, a MagicIndicator tab strip, a placeholder
 * view, a refresh row and a SwipeRecyclerView list, all under a ConstraintLayout root. The views
 * are passed in already found. getRoot widens the root to View, so callers that need the
 * ConstraintLayout read rootView directly.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.app.ui.view.PlaceholderView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views handed in by the screen that looks them up; see QuickReplyDialog.
 */
public final class DialogQuickReplyBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivAddReply;
    public final MagicIndicator magicIndicator;
    public final PlaceholderView placeholder;
    public final LinearLayout refreshBtn;
    public final SwipeRecyclerView rvQuickReply;

    /**
     * All fields are final, so the set of views is fixed once the binding is built.
     */
    public DialogQuickReplyBinding(ConstraintLayout rootView, ImageView ivAddReply, MagicIndicator magicIndicator, PlaceholderView placeholder, LinearLayout refreshBtn, SwipeRecyclerView rvQuickReply) {
        this.rootView = rootView;
        this.ivAddReply = ivAddReply;
        this.magicIndicator = magicIndicator;
        this.placeholder = placeholder;
        this.refreshBtn = refreshBtn;
        this.rvQuickReply = rvQuickReply;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
