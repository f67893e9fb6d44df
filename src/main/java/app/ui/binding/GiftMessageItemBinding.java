package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;
import com.dalsavan.app.ui.view.identity.chat.ChatAnchorBottomView;
import com.dalsavan.imageloader.CircularImageView;
import com.dalsavan.imageloader.RoundedImageView;
import com.dalsavan.social.R;
import com.vanniktech.emoji.EmojiEditText;

import views.ViewFinder;

/**
 * Holds the views of several item layouts. Each constructor sets variant and fills the shared
 * fields with that layout's views, so a field's concrete type depends on variant.
 */
public final class GiftMessageItemBinding implements ViewBinding {

    // Which of the layouts sharing this class the binding holds.
    public final int variant;

    public final ConstraintLayout rootLayout;

    public final ImageView bottomBackground;

    /**
     * Typed as View because the layouts put different widgets here: a ConstraintLayout in variants
     * 1 and 2, a CircularImageView in variants 0 and 3.
     */
    public final View topLayout;

    public final View giftLabel;

    public final View giftPrice;

    public final View giftTitle;

    public final View messageTime;

    public final View sendStatus;
    /**
     * A RoundedImageView in variant 2, an ImageView in 1, a ConstraintLayout in 3 and a TextView
     * in 0. Check variant before casting.
     */
    public final View avatar;

    public final View giftIcon;

    public GiftMessageItemBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, RoundedImageView roundedImageView, ImageView imageView, RoundedImageView roundedImageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.variant = 2;
        this.rootLayout = constraintLayout;
        this.topLayout = constraintLayout2;
        this.avatar = roundedImageView;
        this.bottomBackground = imageView;
        this.giftIcon = roundedImageView2;
        this.giftLabel = textView;
        this.giftPrice = textView2;
        this.giftTitle = textView3;
        this.messageTime = textView4;
        this.sendStatus = textView5;
    }

    /**
     * Builds only variant 2. The passed view is the root and must be a ConstraintLayout, or the
     * final cast throws ClassCastException.
     */
    public static GiftMessageItemBinding bind(View view) {
        // missingId is set before each lookup. When one returns null, the exception names that
        // first absent ID and the later lookups never run.
        int missingId = R.id.cslTop;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cslTop, view);
        if (constraintLayout != null) {
            missingId = R.id.iv_avatar;
            RoundedImageView roundedImageView = (RoundedImageView) ViewFinder.findChildViewById(R.id.iv_avatar, view);
            if (roundedImageView != null) {
                missingId = R.id.ivBottomBg;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.ivBottomBg, view);
                if (imageView != null) {
                    missingId = R.id.ivGiftIcon;
                    RoundedImageView roundedImageView2 = (RoundedImageView) ViewFinder.findChildViewById(R.id.ivGiftIcon, view);
                    if (roundedImageView2 != null) {
                        missingId = R.id.tv_gift_label;
                        TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tv_gift_label, view);
                        if (textView != null) {
                            missingId = R.id.tvGiftPrice;
                            TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tvGiftPrice, view);
                            if (textView2 != null) {
                                missingId = R.id.tvGiftTitle;
                                TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.tvGiftTitle, view);
                                if (textView3 != null) {
                                    missingId = R.id.tv_message_time;
                                    TextView textView4 = (TextView) ViewFinder.findChildViewById(R.id.tv_message_time, view);
                                    if (textView4 != null) {
                                        missingId = R.id.tvSendStatus;
                                        TextView textView5 = (TextView) ViewFinder.findChildViewById(R.id.tvSendStatus, view);
                                        if (textView5 != null) {
                                            return new GiftMessageItemBinding((ConstraintLayout) view, constraintLayout, roundedImageView, imageView, roundedImageView2, textView, textView2, textView3, textView4, textView5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any absent child aborts binding here, so a binding is never returned with some fields
        // unset.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Every variant keeps its root in rootLayout, so all cases return the same field.
        switch (this.variant) {
            case 0:
                return this.rootLayout;
            case 1:
                return this.rootLayout;
            case 2:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }

    public GiftMessageItemBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ChatAnchorBottomView chatAnchorBottomView, EmojiEditText emojiEditText, RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, AppCompatTextView appCompatTextView, ImageView imageView3, ImageView imageView4) {
        this.variant = 1;
        this.rootLayout = constraintLayout;
        this.topLayout = constraintLayout2;
        this.giftLabel = chatAnchorBottomView;
        this.giftPrice = emojiEditText;
        this.giftTitle = relativeLayout;
        this.bottomBackground = imageView;
        this.messageTime = imageView2;
        this.sendStatus = appCompatTextView;
        this.avatar = imageView3;
        this.giftIcon = imageView4;
    }

    /**
     * Here topLayout holds the CircularImageView and avatar the inner ConstraintLayout, the
     * reverse of the types variant 2 puts there.
     */
    public GiftMessageItemBinding(ConstraintLayout constraintLayout, RoundedImageView roundedImageView, ConstraintLayout constraintLayout2, TextView textView, AnimationButton animationButton, TextView textView2, TextView textView3, CircularImageView circularImageView, TextView textView4, TextView textView5) {
        this.variant = 3;
        this.rootLayout = constraintLayout;
        this.bottomBackground = roundedImageView;
        this.avatar = constraintLayout2;
        this.giftLabel = textView;
        this.giftIcon = animationButton;
        this.giftPrice = textView2;
        this.giftTitle = textView3;
        this.topLayout = circularImageView;
        this.messageTime = textView4;
        this.sendStatus = textView5;
    }

    public GiftMessageItemBinding(ConstraintLayout constraintLayout, CircularImageView circularImageView, ImageView imageView, TextView textView, TextView textView2, AnimationButton animationButton, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.variant = 0;
        this.rootLayout = constraintLayout;
        this.topLayout = circularImageView;
        this.bottomBackground = imageView;
        this.giftLabel = textView;
        this.giftPrice = textView2;
        this.giftIcon = animationButton;
        this.giftTitle = textView3;
        this.messageTime = textView4;
        this.sendStatus = textView5;
        this.avatar = textView6;
    }
}
