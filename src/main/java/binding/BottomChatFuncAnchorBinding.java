/*
 * Groups a LinearLayout root, an extra ConstraintLayout area, several image buttons and two
 * LinearLayout rows. It finds no views itself: the caller passes every view into the constructor,
 * and getRoot hands back the root as a plain View.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views handed in by the screen that looks them up; see ChatAnchorBottomView.
 */
public final class BottomChatFuncAnchorBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ConstraintLayout bottomExtraLayout;
    public final ImageView funcMoreBtn;
    public final ImageView giftBtn;
    public final ImageView ivImVideo;
    public final LinearLayout llCall;
    public final LinearLayout llTranslate;
    public final ImageView picBtn;
    public final ImageView programBtn;

    /**
     * Keeps each argument as is and checks none for null, so a null passed in shows up only when a
     * caller uses that field.
     */
    public BottomChatFuncAnchorBinding(LinearLayout rootView, ConstraintLayout bottomExtraLayout, ImageView funcMoreBtn, ImageView giftBtn, ImageView ivImVideo, LinearLayout llCall, LinearLayout llTranslate, ImageView picBtn, ImageView programBtn) {
        this.rootView = rootView;
        this.bottomExtraLayout = bottomExtraLayout;
        this.funcMoreBtn = funcMoreBtn;
        this.giftBtn = giftBtn;
        this.ivImVideo = ivImVideo;
        this.llCall = llCall;
        this.llTranslate = llTranslate;
        this.picBtn = picBtn;
        this.programBtn = programBtn;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
