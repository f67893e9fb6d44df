package paymentbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * activity_payment: firstView the pay button, secondView the coins icon, thirdView the payment
 * list, fourthView the space, fifthView and sixthView the two texts, seventhView the price.
 */
public final class ActivityPaymentBinding implements ViewBinding {
    public final RelativeLayout root;
    public final Object firstView;
    public final Object secondView;
    public final Object thirdView;
    public final Object fourthView;
    public final Object fifthView;
    public final Object sixthView;
    public final Object seventhView;
    public final int layoutId;

    public ActivityPaymentBinding(RelativeLayout root, View firstView, View secondView, View thirdView,
            View fourthView, View fifthView, View sixthView, View seventhView, int layoutId) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.layoutId = layoutId;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
