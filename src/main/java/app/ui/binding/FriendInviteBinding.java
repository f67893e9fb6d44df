/*
 * Holds the views of several layouts in one binding type, storing them in eight untyped slots
 * whose contents depend on which constructor filled them. Each constructor sets layoutId, either
 * from its int argument or as a constant, and getRoot switches on that id to cast and return the
 * slot holding the root. The static bind and inflate methods look up a fixed list of child ids in
 * order and stop at the first lookup that returns null. Otherwise they pass the found views to one
 * of the constructors. Callers must read the slots with casts that match the constructor used,
 * since the fields carry no types.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalsavan.app.ui.regist.widget.StepView;
import com.dalsavan.app.ui.view.AnimationButton;
import com.dalsavan.app.ui.view.ForceFocusEditText;
import com.dalsavan.imageloader.RoundedImageView;
import com.dalsavan.social.R;
import com.hjq.shape.view.ShapeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import views.ViewFinder;

/**
 * One binding type serves several layouts. The constructor used decides what each Object slot
 * holds, and layoutId records which arrangement is in use so getRoot can pick the root. (The roles
 * that stood for the image pipeline's request builder and pool factory and the material calendar's
 * styles are gone: nothing in the app creates them.)
 */
public final class FriendInviteBinding implements ViewBinding {
    /**
     * Selects which slot getRoot returns and how it casts it; it is final, so it is set once per
     * constructor and never changes.
     */
    public final int layoutId;

    // These slots hold views, depending on the constructor used.
    public Object container;

    /**
     * Slot order does not follow constructor argument order: several constructors place an
     * argument in a later slot, so check the constructor before reading a slot.
     */
    public Object firstView;

    public Object secondView;

    public Object thirdView;

    public Object fourthView;

    public Object fifthView;

    public Object sixthView;

    public Object seventhView;

    /**
     * A caller that passes 6 or 12 here gets the wrong root, because getRoot reads firstView for
     * those ids while this constructor puts viewGroup in container.
     */
    public FriendInviteBinding(ViewGroup viewGroup, View view, View view2, View view3, View view4, View view5, View view6, View view7, int i) {
        this.layoutId = i;
        this.container = viewGroup;
        this.firstView = view;
        this.secondView = view2;
        this.thirdView = view3;
        this.fourthView = view4;
        this.fifthView = view5;
        this.sixthView = view6;
        this.seventhView = view7;
    }

    /**
     * Differs from the first constructor only in slot placement: the ImageView goes to secondView
     * and the four views before it shift to firstView, thirdView, fourthView and fifthView. bind
     * uses this form with id 15, so its bound ConstraintLayout is read back from container by
     * getRoot's default branch.
     */
    public FriendInviteBinding(ViewGroup viewGroup, View view, View view2, View view3, View view4, ImageView imageView, View view5, View view6, int i) {
        this.layoutId = i;
        this.container = viewGroup;
        this.firstView = view;
        this.thirdView = view2;
        this.fourthView = view3;
        this.fifthView = view4;
        this.secondView = imageView;
        this.sixthView = view5;
        this.seventhView = view6;
    }

    /**
     * Fixed id 12: the LinearLayout root goes to firstView, where getRoot reads it for 12. The
     * ConstraintLayout argument sits in container but is not returned as the root.
     */
    public FriendInviteBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ConstraintLayout constraintLayout, MagicIndicator magicIndicator, TextView textView, ViewPager2 viewPager2) {
        this.layoutId = 12;
        this.firstView = linearLayout;
        this.secondView = imageView;
        this.thirdView = imageView2;
        this.fourthView = imageView3;
        this.container = constraintLayout;
        this.fifthView = magicIndicator;
        this.sixthView = textView;
        this.seventhView = viewPager2;
    }

    /**
     * Fixed id 1, with the LinearLayout root in container; the ShapeTextView is placed in
     * thirdView and the second EditText in fourthView, out of argument order.
     */
    public FriendInviteBinding(LinearLayout linearLayout, AnimationButton animationButton, EditText editText, EditText editText2, LinearLayout linearLayout2, TextView textView, ShapeTextView shapeTextView, TextView textView2) {
        this.layoutId = 1;
        this.container = linearLayout;
        this.firstView = animationButton;
        this.secondView = editText;
        this.fourthView = editText2;
        this.fifthView = linearLayout2;
        this.sixthView = textView;
        this.thirdView = shapeTextView;
        this.seventhView = textView2;
    }

    /**
     * Fixed id 13, root in container; the plain ImageView goes to secondView, ahead of the
     * LinearLayout in thirdView.
     */
    public FriendInviteBinding(ConstraintLayout constraintLayout, RoundedImageView roundedImageView, LinearLayout linearLayout, RoundedImageView roundedImageView2, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        this.layoutId = 13;
        this.container = constraintLayout;
        this.firstView = roundedImageView;
        this.thirdView = linearLayout;
        this.fourthView = roundedImageView2;
        this.secondView = imageView;
        this.fifthView = textView;
        this.sixthView = textView2;
        this.seventhView = textView3;
    }

    /**
     * Fixed id 3, root in container; the AnimationButton lands in firstView and the ImageView in
     * secondView, the reverse of their argument order.
     */
    public FriendInviteBinding(ConstraintLayout constraintLayout, ImageView imageView, AnimationButton animationButton, LinearLayout linearLayout, TextView textView, StepView stepView, TextView textView2, ViewPager2 viewPager2) {
        this.layoutId = 3;
        this.container = constraintLayout;
        this.secondView = imageView;
        this.firstView = animationButton;
        this.thirdView = linearLayout;
        this.fourthView = textView;
        this.fifthView = stepView;
        this.sixthView = textView2;
        this.seventhView = viewPager2;
    }

    /**
     * Fixed id 4 with the RelativeLayout root in container, which getRoot casts to RelativeLayout
     * for that id; the ShapeTextView goes to thirdView.
     */
    public FriendInviteBinding(RelativeLayout relativeLayout, AnimationButton animationButton, ImageView imageView, RecyclerView recyclerView, View view, TextView textView, TextView textView2, ShapeTextView shapeTextView) {
        this.layoutId = 4;
        this.container = relativeLayout;
        this.firstView = animationButton;
        this.secondView = imageView;
        this.fourthView = recyclerView;
        this.fifthView = view;
        this.sixthView = textView;
        this.seventhView = textView2;
        this.thirdView = shapeTextView;
    }

    /**
     * Used by inflate, with fixed id 8. The ImageButton goes to firstView, the ImageView to
     * secondView and the TextView to thirdView, so reading the slots by argument order gives the
     * wrong views.
     */
    public FriendInviteBinding(ConstraintLayout constraintLayout, TextView textView, ImageButton imageButton, ForceFocusEditText forceFocusEditText, RoundedImageView roundedImageView, ImageView imageView, ToggleButton toggleButton, View view) {
        this.layoutId = 8;
        this.container = constraintLayout;
        this.thirdView = textView;
        this.firstView = imageButton;
        this.fourthView = forceFocusEditText;
        this.fifthView = roundedImageView;
        this.secondView = imageView;
        this.sixthView = toggleButton;
        this.seventhView = view;
    }

    /**
     * Fixed id 6: the RelativeLayout root is kept in firstView and the first ConstraintLayout in
     * container, matching getRoot's case 6.
     */
    public FriendInviteBinding(RelativeLayout relativeLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, View view, TextView textView, TextView textView2, TextView textView3) {
        this.layoutId = 6;
        this.firstView = relativeLayout;
        this.container = constraintLayout;
        this.secondView = constraintLayout2;
        this.thirdView = constraintLayout3;
        this.fourthView = view;
        this.fifthView = textView;
        this.sixthView = textView2;
        this.seventhView = textView3;
    }

    /**
     * Binds to an already built ConstraintLayout by looking up eleven child ids in a fixed order.
     * Each id is written to i before its lookup, so the failure message names the id that came
     * back null. Four lookups (imageView18, invited_code_tv, invited_details_layout,
     * linearLayout3) are only checked for presence and not kept.
     */
    public static FriendInviteBinding bind(ConstraintLayout view) {
        int i = R.id.btn_more;
        TextView textView = (TextView) ViewFinder.findChildViewById(i, view);
        if (textView != null) {
            i = R.id.friend_income_tv;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(i, view);
            if (textView2 != null) {
                i = R.id.friend_spend_tv;
                TextView textView3 = (TextView) ViewFinder.findChildViewById(i, view);
                if (textView3 != null) {
                    i = R.id.imageView18;
                    if ((ImageView) ViewFinder.findChildViewById(i, view) != null) {
                        i = R.id.income_detail_recycler;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(i, view);
                        if (recyclerView != null) {
                            i = R.id.invited_btn;
                            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(i, view);
                            if (imageView2 != null) {
                                i = R.id.invited_code_tv;
                                if ((TextView) ViewFinder.findChildViewById(i, view) != null) {
                                    i = R.id.invited_details_layout;
                                    if ((ConstraintLayout) ViewFinder.findChildViewById(i, view) != null) {
                                        i = R.id.invited_num_tv;
                                        TextView textView5 = (TextView) ViewFinder.findChildViewById(i, view);
                                        if (textView5 != null) {
                                            i = R.id.linearLayout3;
                                            if ((LinearLayout) ViewFinder.findChildViewById(i, view) != null) {
                                                i = R.id.link_btn;
                                                ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(i, view);
                                                if (imageView3 != null) {
                                                    // The seven kept views and the root go through the
                                                    // second constructor with id 15. As a result,
                                                    // textView lands in firstView, imageView2 in
                                                    // secondView, recyclerView in fifthView and
                                                    // imageView3 in seventhView.
                                                    return new FriendInviteBinding(view, textView, textView2, textView3, recyclerView, imageView2, textView5, imageView3, 15);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check, with i still holding the id being looked up. For example,
        // if invited_btn is absent, the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates the layout without a parent and without attaching, so the caller must add getRoot
     * to a container itself. It then checks ten ids in order, the same way bind does.
     */
    public static FriendInviteBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.dialog_private_image, null, false);
        // The first id comes from a different module's R class than the rest.
        int i = com.dalsavan.common.R.id.button;
        TextView textView = (TextView) ViewFinder.findChildViewById(i, inflate);
        if (textView != null) {
            i = R.id.close_button;
            ImageButton imageButton = (ImageButton) ViewFinder.findChildViewById(i, inflate);
            if (imageButton != null) {
                i = R.id.edit_text;
                ForceFocusEditText forceFocusEditText = (ForceFocusEditText) ViewFinder.findChildViewById(i, inflate);
                if (forceFocusEditText != null) {
                    i = R.id.imageView;
                    RoundedImageView roundedImageView = (RoundedImageView) ViewFinder.findChildViewById(i, inflate);
                    if (roundedImageView != null) {
                        i = R.id.ivPlay;
                        ImageView imageView = (ImageView) ViewFinder.findChildViewById(i, inflate);
                        if (imageView != null) {
                            i = R.id.rightButton;
                            // rightButton, textView1 and textView2 must exist but are not passed
                            // on to the binding.
                            if ((ImageView) ViewFinder.findChildViewById(i, inflate) != null) {
                                i = R.id.textView1;
                                if ((TextView) ViewFinder.findChildViewById(i, inflate) != null) {
                                    i = R.id.textView2;
                                    if ((TextView) ViewFinder.findChildViewById(i, inflate) != null) {
                                        i = R.id.toggleButton;
                                        ToggleButton toggleButton = (ToggleButton) ViewFinder.findChildViewById(i, inflate);
                                        if (toggleButton != null) {
                                            i = R.id.view6;
                                            View view = ViewFinder.findChildViewById(i, inflate);
                                            if (view != null) {
                                                // The inflated root is cast to ConstraintLayout
                                                // without a type check; the eighth constructor
                                                // stores it in container and sets id 8.
                                                return new FriendInviteBinding((ConstraintLayout) inflate, textView, imageButton, forceFocusEditText, roundedImageView, imageView, toggleButton, view);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names whichever of the ten ids failed its lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Each case casts its slot to that layout's root type, so a slot holding another type throws
     * ClassCastException here rather than at construction.
     */
    @Override
    public View getRoot() {
        // Layouts 6 and 12 keep their root in firstView and every other layout keeps it in
        // container. Ids 15 to 18 fall to the default.
        switch (this.layoutId) {
            case 0:
                return (ConstraintLayout) this.container;
            case 1:
                return (LinearLayout) this.container;
            case 2:
                return (LinearLayout) this.container;
            case 3:
                return (ConstraintLayout) this.container;
            case 4:
                return (RelativeLayout) this.container;
            case 5:
                return (ConstraintLayout) this.container;
            case 6:
                return (RelativeLayout) this.firstView;
            case 7:
                return (ConstraintLayout) this.container;
            case 8:
                return (ConstraintLayout) this.container;
            case 9:
                return (LinearLayout) this.container;
            case 10:
                return (ConstraintLayout) this.container;
            case 11:
                return (LinearLayout) this.container;
            case 12:
                return (LinearLayout) this.firstView;
            case 13:
                return (ConstraintLayout) this.container;
            case 14:
                return (ConstraintLayout) this.container;
            default:
                return (ConstraintLayout) this.container;
        }
    }
}
