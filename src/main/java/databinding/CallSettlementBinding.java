/*
 * Binds the call settlement layout, whose root must be a ConstraintLayout, to nine required views.
 * There is no inflate method: the caller inflates the layout and hands the root to bind, which
 * finds each view through ViewFinder in field order and builds the binding only when all nine are
 * present. The constructor is public, so code may also build an instance directly without those
 * checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.app.ui.view.AnimationButton;
import com.dalsavan.imageloader.CircularImageView;
import com.dalsavan.social.R;
import views.ViewFinder;

/**
 * The settlement screen after a call: the caller, the channel, and what the call cost and earned.
 */
public final class CallSettlementBinding implements ViewBinding {
    /**
     * Private; callers reach the root through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularImageView avatarImg;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView channelTv;

    @NonNull
    public final TextView coinTv;

    @NonNull
    public final AnimationButton confirmButton;

    @NonNull
    public final TextView durationTv;

    @NonNull
    public final TextView giftTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView programTv;

    public CallSettlementBinding(@NonNull ConstraintLayout rootView, @NonNull CircularImageView avatarImg, @NonNull ImageView btnBack, @NonNull TextView channelTv, @NonNull TextView coinTv, @NonNull AnimationButton confirmButton, @NonNull TextView durationTv, @NonNull TextView giftTv, @NonNull TextView nameTv, @NonNull TextView programTv) {
        this.rootView = rootView;
        this.avatarImg = avatarImg;
        this.btnBack = btnBack;
        this.channelTv = channelTv;
        this.coinTv = coinTv;
        this.confirmButton = confirmButton;
        this.durationTv = durationTv;
        this.giftTv = giftTv;
        this.nameTv = nameTv;
        this.programTv = programTv;
    }

    /**
     * Returns the concrete ConstraintLayout type, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallSettlementBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Each lookup below sets id first and leaves the block on null, so the thrown message
        // names the first absent view in this order: avatar_img, btn_back, channel_tv, coin_tv,
        // confirm_button, duration_tv, gift_tv, name_tv, program_tv.
        missingId: {
            id = R.id.avatar_img;
            CircularImageView avatarImg = ViewFinder.findChildViewById(id, rootView);
            if (avatarImg == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewFinder.findChildViewById(id, rootView);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.channel_tv;
            TextView channelTv = ViewFinder.findChildViewById(id, rootView);
            if (channelTv == null) {
                break missingId;
            }

            // For example, a layout lacking both coin_tv and gift_tv stops here and reports
            // coin_tv; gift_tv is never searched.
            id = R.id.coin_tv;
            TextView coinTv = ViewFinder.findChildViewById(id, rootView);
            if (coinTv == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            AnimationButton confirmButton = ViewFinder.findChildViewById(id, rootView);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.duration_tv;
            TextView durationTv = ViewFinder.findChildViewById(id, rootView);
            if (durationTv == null) {
                break missingId;
            }

            id = R.id.gift_tv;
            TextView giftTv = ViewFinder.findChildViewById(id, rootView);
            if (giftTv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = ViewFinder.findChildViewById(id, rootView);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.program_tv;
            TextView programTv = ViewFinder.findChildViewById(id, rootView);
            if (programTv == null) {
                break missingId;
            }

            // All nine views were found; the cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            return new CallSettlementBinding((ConstraintLayout) rootView, avatarImg, btnBack, channelTv, coinTv, confirmButton, durationTv, giftTv, nameTv, programTv);
        }
        // Reached only through a break, with id still set to the view that was not found;
        // getResourceName gives its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
