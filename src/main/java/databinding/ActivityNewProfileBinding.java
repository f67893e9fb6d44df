/*
 * Holds the registration screen's views plus an int variant, all given to the public constructor
 * without checks; the class looks up nothing itself.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalsavan.app.ui.regist.widget.StepView;
import com.dalsavan.app.ui.view.AnimationButton;

/**
 * The registration screen: title bar, step indicator, the page pager and the next button. Built
 * by FirstFillProfileActivity once it has found every view.
 */
public final class ActivityNewProfileBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout while getRoot returns only View, so code that needs
     * ConstraintLayout methods must read this field instead of calling getRoot.
     */
    public final ConstraintLayout rootView;

    public final ImageView btnBack;

    public final AnimationButton btnNext;

    public final LinearLayout llNext;

    public final TextView skipBtn;

    public final StepView stepView;

    public final TextView title;

    /**
     * Receives no adapter here; the owner must set one before any pages show.
     */
    public final ViewPager2 viewPager2;

    public final int variant;

    /**
     * Assigns each parameter to the field of the same name, in declaration order.
     */
    public ActivityNewProfileBinding(ConstraintLayout rootView, ImageView btnBack, AnimationButton btnNext,
                                     LinearLayout llNext, TextView skipBtn, StepView stepView, TextView title,
                                     ViewPager2 viewPager2, int variant) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnNext = btnNext;
        this.llNext = llNext;
        this.skipBtn = skipBtn;
        this.stepView = stepView;
        this.title = title;
        this.viewPager2 = viewPager2;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
