/*
 * Holds views that were already found for a layout with a close button, an animated button, an
 * image and a label, together with an integer variant set by whoever builds it. Construction is
 * the only way to fill it, so the caller must locate every view first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;

public final class ImageButtonBinding implements ViewBinding {
	/**
	 * Read only by getRoot's switch. Any int is accepted, and no value changes which view is
	 * returned.
	 */
	public final int variant;

	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ImageButton closeButton;

	@NonNull
	public final AnimationButton animationButton;

	@NonNull
	public final ImageView imageView;

	@NonNull
	public final TextView textView;

	/**
	 * Stores the arguments without checks; variant is saved first but is otherwise independent of
	 * the views.
	 */
	public ImageButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
			@NonNull AnimationButton animationButton, @NonNull ImageView imageView, @NonNull TextView textView,
			int variant) {
		this.variant = variant;
		this.rootView = rootView;
		this.closeButton = closeButton;
		this.animationButton = animationButton;
		this.imageView = imageView;
		this.textView = textView;
	}

	@Override
	@NonNull
	public final View getRoot() {
		// All variants share the same root view.
		switch (variant) {
			case 0:
				return rootView;
			case 1:
				return rootView;
			default:
				// Values other than 0 and 1, negative ones included, land here.
				return rootView;
		}
	}

}
