package bindings;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Root plus three views, shared by the screens that hold three looked-up views: the chat quick-reply
 * bar (variant 26), the share sheet (variant 22) and the conversation list (variant 24). Each screen
 * reads the three views under its own names, which all return the same three slots.
 */
public final class ThreeViewBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup rootView;
    public final View first;
    public final View second;
    public final View third;

    /**
     * No argument is checked for null here.
     */
    public ThreeViewBinding(ViewGroup rootView, View first, View second, View third, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    // Chat quick-reply bar.
    public LinearLayoutCompat getBottomQuickReply() {
        return (LinearLayoutCompat) first;
    }

    public View getIvEditReply() {
        return second;
    }

    public RecyclerView getRvQuickReply() {
        return (RecyclerView) third;
    }

    // Share sheet.
    public View getBtnCancel() {
        return first;
    }

    public View getBtnShareDefault() {
        return second;
    }

    public View getBtnShareIncome() {
        return third;
    }

    // Conversation list.
    public View getMessageRecycler() {
        return first;
    }

    public View getRefreshLayout() {
        return second;
    }

    public View getSclGroupMessage() {
        return third;
    }
}
