/*
 * Holds three already-found TextViews under a ConstraintLayout root, plus an integer variant
 * supplied by the caller. There is no lookup here, so whoever constructs it must find the views
 * first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextTripleBinding implements ViewBinding {
	/**
	 * Only getRoot's switch reads this. Both branches return rootView, so the value never changes
	 * the result.
	 */
	public final int variant;

	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final TextView textOne;

	@NonNull
	public final TextView textTwo;

	@NonNull
	public final TextView textThree;

	public TextTripleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textOne,
			@NonNull TextView textTwo, @NonNull TextView textThree, int variant) {
		this.variant = variant;
		this.rootView = rootView;
		this.textOne = textOne;
		this.textTwo = textTwo;
		this.textThree = textThree;
	}

	@Override
	@NonNull
	public final View getRoot() {
		// All variants share the same root view.
		switch (variant) {
			case 0:
				return rootView;
			// Any value other than 0, negative ones included, lands here.
			default:
				return rootView;
		}
	}

}
