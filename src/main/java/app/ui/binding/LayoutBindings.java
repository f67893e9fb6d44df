package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;
import com.dalsavan.app.ui.view.BroadcastView;
import com.dalsavan.app.ui.view.ForceFocusEditText;
import com.dalsavan.app.ui.view.PlaceholderView;
import com.dalsavan.imageloader.RoundedImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vanniktech.emoji.EmojiTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * One class serves several layouts chosen by variant (0 to 20). The fields are Object because
 * each layout stores different view types in them. (The appcompat drawable hooks and the media
 * period tracking that R8 had merged in are gone: those libraries keep their own.)
 */
public final class LayoutBindings implements ViewBinding {

    // Which layout, drawable hook table or period tracker this instance serves.
    public final int variant;

    public final Object root;

    public View quaternaryView;

    public View secondaryView;

    public View tertiaryView;

    public View quinaryView;

    public View senaryView;

    /**
     * The caller supplies variant, and it must match the root type that getRoot casts to for that
     * case.
     */
    public LayoutBindings(ViewGroup viewGroup, View view, View view2, View view3, View view4, View view5, int variant) {
        this.variant = variant;
        this.root = viewGroup;
        this.secondaryView = view;
        this.tertiaryView = view2;
        this.quaternaryView = view3;
        this.quinaryView = view4;
        this.senaryView = view5;
    }

    /**
     * Valid only for the layout variants. For variants 22 and 23, root holds an int array or a
     * period, so the default cast throws ClassCastException.
     */
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.root;
            case 1:
                return (LinearLayout) this.root;
            case 2:
                return (LinearLayout) this.root;
            case 3:
                return (LinearLayout) this.root;
            case 4:
                return (LinearLayout) this.root;
            case 5:
                return (ConstraintLayout) this.root;
            case 6:
                return (ConstraintLayout) this.root;
            case 7:
                return (LinearLayout) this.root;
            case 8:
                return (ConstraintLayout) this.root;
            case 9:
                return (ConstraintLayout) this.root;
            case 10:
                return (ShapeConstraintLayout) this.root;
            case 11:
                return (ConstraintLayout) this.root;
            case 12:
                return (ConstraintLayout) this.root;
            case 13:
                return (RelativeLayout) this.root;
            case 14:
                // Variant 14 stores its NestedScrollView in secondaryView and a LinearLayout in
                // root, so this case returns secondaryView.
                return (NestedScrollView) this.secondaryView;
            case 15:
                return (LinearLayout) this.root;
            case 16:
                return (ConstraintLayout) this.root;
            case 17:
                return (ConstraintLayout) this.root;
            case 18:
                return (ConstraintLayout) this.root;
            case 19:
                return (ConstraintLayout) this.root;
            case 20:
                return (ConstraintLayout) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }

    public LayoutBindings(LinearLayout linearLayout, View view, View view2, TextView textView, TextView textView2, TextView textView3, int variant) {
        this.variant = variant;
        this.root = linearLayout;
        this.secondaryView = view;
        this.tertiaryView = view2;
        this.senaryView = textView;
        this.quaternaryView = textView2;
        this.quinaryView = textView3;
    }

    public LayoutBindings(ConstraintLayout constraintLayout, RoundedImageView roundedImageView, TextView textView, ImageView imageView, View view, TextView textView2, int variant) {
        this.variant = variant;
        this.root = constraintLayout;
        this.tertiaryView = roundedImageView;
        this.senaryView = textView;
        this.secondaryView = imageView;
        this.quaternaryView = view;
        this.quinaryView = textView2;
    }

    public LayoutBindings(ShapeConstraintLayout shapeConstraintLayout, ImageButton imageButton, TextView textView, TextView textView2, TextView textView3, ImageButton imageButton2) {
        this.variant = 10;
        this.root = shapeConstraintLayout;
        this.secondaryView = imageButton;
        this.senaryView = textView;
        this.tertiaryView = textView2;
        this.quaternaryView = textView3;
        this.quinaryView = imageButton2;
    }

    public LayoutBindings(LinearLayout linearLayout, RadioGroup radioGroup, RecyclerView recyclerView, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3) {
        this.variant = 1;
        this.root = linearLayout;
        this.secondaryView = radioGroup;
        this.quaternaryView = recyclerView;
        this.tertiaryView = radioButton;
        this.quinaryView = radioButton2;
        this.senaryView = radioButton3;
    }

    public LayoutBindings(ConstraintLayout constraintLayout, RoundedImageView roundedImageView, TextView textView, RoundedImageView roundedImageView2, ImageView imageView, TextView textView2) {
        this.variant = 16;
        this.root = constraintLayout;
        this.tertiaryView = roundedImageView;
        this.senaryView = textView;
        this.quaternaryView = roundedImageView2;
        this.secondaryView = imageView;
        this.quinaryView = textView2;
    }

    /**
     * Unlike the other layout variants, root holds the inner LinearLayout and the scroll view goes
     * in secondaryView. getRoot case 14 relies on this.
     */
    public LayoutBindings(NestedScrollView nestedScrollView, EditText editText, EditText editText2, LinearLayout linearLayout, TextView textView, ShapeTextView shapeTextView) {
        this.variant = 14;
        this.secondaryView = nestedScrollView;
        this.tertiaryView = editText;
        this.quaternaryView = editText2;
        this.root = linearLayout;
        this.senaryView = textView;
        this.quinaryView = shapeTextView;
    }

    public LayoutBindings(ConstraintLayout constraintLayout, BroadcastView broadcastView, ImageView imageView, ImageView imageView2, SwipeRecyclerView swipeRecyclerView, TextView textView) {
        this.variant = 11;
        this.root = constraintLayout;
        this.quaternaryView = broadcastView;
        this.secondaryView = imageView;
        this.tertiaryView = imageView2;
        this.quinaryView = swipeRecyclerView;
        this.senaryView = textView;
    }

    public LayoutBindings(ConstraintLayout constraintLayout, RoundedImageView roundedImageView, CardView cardView, ImageView imageView, RoundedImageView roundedImageView2, TextView textView) {
        this.variant = 18;
        this.root = constraintLayout;
        this.tertiaryView = roundedImageView;
        this.quaternaryView = cardView;
        this.secondaryView = imageView;
        this.quinaryView = roundedImageView2;
        this.senaryView = textView;
    }

    public LayoutBindings(LinearLayout linearLayout, PlaceholderView placeholderView, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, RelativeLayout relativeLayout, ShapeTextView shapeTextView) {
        this.variant = 15;
        this.root = linearLayout;
        this.secondaryView = placeholderView;
        this.quaternaryView = recyclerView;
        this.quinaryView = smartRefreshLayout;
        this.tertiaryView = relativeLayout;
        this.senaryView = shapeTextView;
    }

    public LayoutBindings(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, ForceFocusEditText forceFocusEditText, LinearLayout linearLayout2, RecyclerView recyclerView) {
        this.variant = 4;
        this.root = linearLayout;
        this.secondaryView = imageView;
        this.tertiaryView = imageView2;
        this.quinaryView = forceFocusEditText;
        this.senaryView = linearLayout2;
        this.quaternaryView = recyclerView;
    }

    public LayoutBindings(ConstraintLayout constraintLayout, AnimationButton animationButton, ShapeEditText shapeEditText, ImageView imageView, ImageView imageView2, RoundedImageView roundedImageView) {
        this.variant = 5;
        this.root = constraintLayout;
        this.quaternaryView = animationButton;
        this.quinaryView = shapeEditText;
        this.secondaryView = imageView;
        this.tertiaryView = imageView2;
        this.senaryView = roundedImageView;
    }

    public LayoutBindings(LinearLayout linearLayout, TextView textView, ImageView imageView, RoundedImageView roundedImageView, RecyclerView recyclerView, TextView textView2) {
        this.variant = 2;
        this.root = linearLayout;
        this.senaryView = textView;
        this.secondaryView = imageView;
        this.tertiaryView = roundedImageView;
        this.quaternaryView = recyclerView;
        this.quinaryView = textView2;
    }

    public LayoutBindings(ConstraintLayout constraintLayout, RoundedImageView roundedImageView, EmojiTextView emojiTextView, ImageView imageView, TextView textView, TextView textView2) {
        this.variant = 17;
        this.root = constraintLayout;
        this.tertiaryView = roundedImageView;
        this.quaternaryView = emojiTextView;
        this.secondaryView = imageView;
        this.senaryView = textView;
        this.quinaryView = textView2;
    }

    public LayoutBindings(RelativeLayout relativeLayout, ConstraintLayout constraintLayout, RecyclerView recyclerView, ShapeLinearLayout shapeLinearLayout, TextView textView, TextView textView2) {
        this.variant = 13;
        this.root = relativeLayout;
        this.secondaryView = constraintLayout;
        this.quaternaryView = recyclerView;
        this.tertiaryView = shapeLinearLayout;
        this.senaryView = textView;
        this.quinaryView = textView2;
    }

}
