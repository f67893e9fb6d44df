/*
 * Holds views that were already found for a button layout with an animated button, an icon, a
 * title and a subtitle, plus an integer variant supplied by the caller. The caller must locate
 * each view before constructing it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;

public final class IntimacyButtonBinding implements ViewBinding {
	/**
	 * Only getRoot's switch reads this. Every int value gives the same result.
	 */
	public final int variant;

	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final AnimationButton button;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final TextView titleText;

	/**
	 * Stores the arguments as given, with no null or type checks.
	 */
	public IntimacyButtonBinding(@NonNull ConstraintLayout rootView, @NonNull AnimationButton button,
			@NonNull ImageView icon, @NonNull TextView subtitleText, @NonNull TextView titleText, int variant) {
		this.variant = variant;
		this.rootView = rootView;
		this.button = button;
		this.icon = icon;
		this.subtitleText = subtitleText;
		this.titleText = titleText;
	}

	@Override
	@NonNull
	public final View getRoot() {
		// All variants share the same root view.
		switch (variant) {
			case 0:
				return rootView;
			// Any value other than 0 lands here, with the same result as case 0.
			default:
				return rootView;
		}
	}

}
