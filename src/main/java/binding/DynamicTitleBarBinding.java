/*
 * Holds a title bar's views: an ImageView on the left, a TextView on the right, the
 * ConstraintLayout wrapping them and the root ViewGroup. All are set once in the constructor along
 * with an int kind.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The title bar of activity_dynamic: back on the left, the post action on the right. */
public final class DynamicTitleBarBinding implements ViewBinding {
    public final ViewGroup root;
    public final ImageView rlLeft;
    public final TextView rlRight;
    public final ConstraintLayout rlTitleWrap;
    /**
     * Stored as passed; nothing in this class reads or checks kind.
     */
    public final int kind;

    public DynamicTitleBarBinding(ViewGroup root, ImageView rlLeft, TextView rlRight, ConstraintLayout rlTitleWrap, int kind) {
        this.root = root;
        this.rlLeft = rlLeft;
        this.rlRight = rlRight;
        this.rlTitleWrap = rlTitleWrap;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
