/*
 * Serves as a view-binding holder whose final int picks the layout and decides what the five
 * Object slots hold (roles 4-24). Each constructor fills the slots for one role and the methods
 * cast them back, so a method called on the wrong role throws ClassCastException. (The roles that
 * stood in for the image pipeline's thread pools and releaser, a font request, the transport
 * scheduler factory, a circular-reveal drawer, a MotionLayout list pair, a TTML subtitle and a font
 * asset cache are gone: nothing in the app creates them.)
 */
package app.databinding.title;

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

public final class TaggedHolder implements ViewBinding {
    public static TaggedHolder instance;
    /**
     * Role selector that each constructor sets. getRoot and toString branch on it, and it decides
     * how the untyped slots below must be cast.
     */
    public final int delayedTime;
    public Object extensionPointer;
    public Object originContext;
    public Object rootRegistry;
    public final Object topLevelContext;
    public Object urlMatcher;

    /**
     * Used by the view-binding factories and by the EventScheduler factory. The arguments go
     * unchanged into topLevelContext, originContext, urlMatcher, rootRegistry and
     * extensionPointer, in that order.
     */
    public TaggedHolder(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.delayedTime = i;
        this.topLevelContext = obj;
        this.originContext = obj2;
        this.urlMatcher = obj3;
        this.rootRegistry = obj4;
        this.extensionPointer = obj5;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Every branch returns the same root slot; the case only fixes the cast, so a root of
        // another layout type throws ClassCastException. Roles 23 and 24 from the bind factories
        // fall to the default ViewGroup cast.
        switch (this.delayedTime) {
            case 4:
                return (ConstraintLayout) this.topLevelContext;
            case 5:
                return (LinearLayout) this.topLevelContext;
            case 6:
                return (ConstraintLayout) this.topLevelContext;
            case 7:
                return (ConstraintLayout) this.topLevelContext;
            case 8:
                return (LinearLayout) this.topLevelContext;
            case 9:
                return (ConstraintLayout) this.topLevelContext;
            case 10:
                return (LinearLayout) this.topLevelContext;
            case 11:
                return (RelativeLayout) this.topLevelContext;
            case 12:
                return (ConstraintLayout) this.topLevelContext;
            case 13:
                return (LinearLayout) this.topLevelContext;
            case 14:
                return (ConstraintLayout) this.topLevelContext;
            case 15:
                return (LinearLayoutCompat) this.topLevelContext;
            case 16:
                return (LinearLayoutCompat) this.topLevelContext;
            case 17:
                return (LinearLayout) this.topLevelContext;
            case 18:
                return (ConstraintLayout) this.topLevelContext;
            case 19:
                return (LinearLayout) this.topLevelContext;
            case 20:
                return (ConstraintLayout) this.topLevelContext;
            case 21:
                return (ConstraintLayout) this.topLevelContext;
            case 22:
                return (ConstraintLayout) this.topLevelContext;
            case 23:
                return (ViewGroup) this.topLevelContext;
            default:
                return (ViewGroup) this.topLevelContext;
        }
    }

    /**
     * Looks up the children in a fixed order and updates id before each lookup, so the exception
     * names the first view that is missing. rl_title is only checked for presence and is not
     * stored.
     */
    public static TaggedHolder bindTitleBar(ViewGroup viewGroup) {
        int id = R.id.btn_left;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.btn_left, viewGroup);
        if (imageView != null) {
            id = R.id.btn_right;
            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(R.id.btn_right, viewGroup);
            if (imageView2 != null) {
                id = R.id.rl_title;
                if ((RelativeLayout) ViewFinder.findChildViewById(R.id.rl_title, viewGroup) != null) {
                    id = com.dalsavan.common.R.id.title;
                    TextView textView = (TextView) ViewFinder.findChildViewById(com.dalsavan.common.R.id.title, viewGroup);
                    if (textView != null) {
                        id = R.id.title_common_bar;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.title_common_bar, viewGroup);
                        if (constraintLayout != null) {
                            return new TaggedHolder(viewGroup, imageView, imageView2, textView, constraintLayout, 23);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewGroup.getResources().getResourceName(id)));
    }

    /**
     * Same order-tracking lookup as bindTitleBar, with rl_title checked as a ConstraintLayout.
     * title_num is only checked for presence, and tv_right is stored in extensionPointer under
     * role 24.
     */
    public static TaggedHolder bindTitleNum(ViewGroup viewGroup) {
        int id = R.id.btn_left;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.btn_left, viewGroup);
        if (imageView != null) {
            id = R.id.btn_right;
            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(R.id.btn_right, viewGroup);
            if (imageView2 != null) {
                id = R.id.rl_title;
                if ((ConstraintLayout) ViewFinder.findChildViewById(R.id.rl_title, viewGroup) != null) {
                    id = com.dalsavan.common.R.id.title;
                    TextView textView = (TextView) ViewFinder.findChildViewById(com.dalsavan.common.R.id.title, viewGroup);
                    if (textView != null) {
                        id = R.id.title_num;
                        if ((TextView) ViewFinder.findChildViewById(R.id.title_num, viewGroup) != null) {
                            id = R.id.tv_right;
                            TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.tv_right, viewGroup);
                            if (textView3 != null) {
                                return new TaggedHolder(viewGroup, imageView, imageView2, textView, textView3, 24);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewGroup.getResources().getResourceName(id)));
    }
}
