/*
 * Binds the child views of two layouts to one binding type and returns each layout's root through
 * getRoot. Each bind method looks up its required IDs in a fixed order and stops at the first null
 * result. It then throws a NullPointerException that names the missing ID. When every view is
 * found, the views fill the four Object slots and the binding is tagged with a kind number.
 * getRoot later switches on that kind to choose the cast for root.
 */
package app.render;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.social.R;

import views.ViewFinder;

/**
 * One binding reused by several layouts: a root and four views; kind decides what each Object
 * field holds. (The roles in the media, reveal, motion and font libraries that R8 had merged in
 * are gone: those libraries keep their own.)
 */
public final class FourViewBinding implements ViewBinding {
    /**
     * Set once by the constructor: bindCommonBar passes 22 and bindTitleNum passes 23. Only
     * getRoot reads it.
     */
    public final int kind;
    /**
     * Held as Object so one field can hold any layout type; getRoot casts it back according to
     * kind.
     */
    public Object root;
    /**
     * first to fourth hold the bound views in the order they are passed to the constructor; their
     * types depend on which bind method built the binding.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    /**
     * Requires btn_left, btn_right, rl_title, title and title_common_bar under root, and stores
     * the two ImageViews, the title TextView and the ConstraintLayout in first to fourth.
     */
    public static FourViewBinding bindCommonBar(ViewGroup root) {
        // num1 is reassigned before each lookup, so when a lookup fails it still holds that ID.
        // For example, if btn_right is absent, the exception names btn_right.
        int num1 = R.id.btn_left;

        ImageView ivLeft = (ImageView) ViewFinder.findChildView(num1, root);
        if (ivLeft != null) {

            num1 = R.id.btn_right;

            ImageView ivRight = (ImageView) ViewFinder.findChildView(num1, root);
            if (ivRight != null) {

                num1 = R.id.rl_title;
                // Here rl_title is cast to RelativeLayout. If the layout uses another type, a
                // ClassCastException is thrown instead of the missing-view message.
                RelativeLayout rlTitle = (RelativeLayout) ViewFinder.findChildView(num1, root);
                if (rlTitle != null) {

                    // title is resolved from the common module's R class, not from this app's R.
                    num1 = com.dalsavan.common.R.id.title;

                    TextView tvTitle = (TextView) ViewFinder.findChildView(num1, root);
                    if (tvTitle != null) {

                        num1 = R.id.title_common_bar;
                        ConstraintLayout clCommonBar = (ConstraintLayout) ViewFinder.findChildView(num1, root);
                        if (clCommonBar != null) {

                            return new FourViewBinding(
                                    root,        // root
                                    ivLeft,      // first
                                    ivRight,     // second
                                    tvTitle,     // third
                                    clCommonBar, // fourth
                                    22
                            );
                        }
                    }
                }
            }
        }

        // Reached only after a null lookup; getResourceName turns the numeric ID in num1 into its
        // readable resource name for the message.
        String missingId = root.getResources().getResourceName(num1);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Uses the same lookup chain as bindCommonBar, but rl_title must be a ConstraintLayout here,
     * and title_num and tv_right must also be present. tv_right goes into fourth.
     */
    public static FourViewBinding bindTitleNum(ViewGroup root) {
        int num1 = R.id.btn_left;

        ImageView ivLeft = (ImageView) ViewFinder.findChildView(num1, root);
        if (ivLeft != null) {

            num1 = R.id.btn_right;

            ImageView ivRight = (ImageView) ViewFinder.findChildView(num1, root);
            if (ivRight != null) {

                num1 = R.id.rl_title;
                ConstraintLayout rlTitle = (ConstraintLayout) ViewFinder.findChildView(num1, root);
                if (rlTitle != null) {

                    num1 = com.dalsavan.common.R.id.title;

                    TextView tvTitle = (TextView) ViewFinder.findChildView(num1, root);
                    if (tvTitle != null) {

                        // Binding fails if title_num is absent, even though it is not stored in a
                        // slot.
                        num1 = R.id.title_num;

                        TextView tvTitleNum = (TextView) ViewFinder.findChildView(num1, root);
                        if (tvTitleNum != null) {

                            num1 = R.id.tv_right;

                            TextView tvRight = (TextView) ViewFinder.findChildView(num1, root);
                            if (tvRight != null) {

                                // getRoot has no case for kind 23, so this binding's root takes
                                // the default ViewGroup cast.
                                return new FourViewBinding(
                                        root,
                                        ivLeft,
                                        ivRight,
                                        tvTitle,
                                        tvRight,
                                        23
                                );
                            }
                        }
                    }
                }
            }
        }

        String missingId = root.getResources().getResourceName(num1);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The casts only check the type and return the same root object. A kind that does not match
     * the real root type shows up as a ClassCastException, not as a different view.
     */
    @Override
    public View getRoot() {

        // Each kind casts root to the layout type it was bound with. Unlisted kinds, 23 among
        // them, use the plain ViewGroup cast.
        switch (this.kind) {
            case 5:

                return (ConstraintLayout) this.root;

            case 21:

                return (ConstraintLayout) this.root;

            case 12:

                return (LinearLayout) this.root;

            case 7:

                return (LinearLayout) this.root;

            case 13:

                return (ConstraintLayout) this.root;

            case 3:

                return (ConstraintLayout) this.root;

            case 20:

                return (ConstraintLayout) this.root;

            case 11:

                return (ConstraintLayout) this.root;

            case 19:

                return (ConstraintLayout) this.root;

            case 18:

                return (LinearLayout) this.root;

            case 4:

                return (LinearLayout) this.root;

            case 6:

                return (ConstraintLayout) this.root;

            case 17:

                return (ConstraintLayout) this.root;

            case 10:

                return (RelativeLayout) this.root;

            case 9:

                return (LinearLayout) this.root;

            case 16:

                return (LinearLayout) this.root;

            case 8:

                return (ConstraintLayout) this.root;

            // Kind 22 comes from bindCommonBar, whose root was passed in as a ViewGroup, so this
            // cast cannot fail for it.
            case 22:

                return (ViewGroup) this.root;

            case 15:

                // Kinds 14 and 15 expect an androidx LinearLayoutCompat root, not a framework
                // LinearLayout.
                return (LinearLayoutCompat) this.root;

            case 14:

                return (LinearLayoutCompat) this.root;
        }

        return (ViewGroup) this.root;

    }

    /**
     * Stores every argument without checking, so null views or any kind are accepted. Because kind
     * comes last, call sites read as root followed by the four slots.
     */
    public FourViewBinding(Object root, Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

}
