/*
 * Pairs two TextViews. The first doubles as the layout root that getRoot returns, and the second
 * is reachable only through its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
	@NonNull
	public final TextView rootView;

	@NonNull
	public final TextView secondText;

	public TextPairBinding(@NonNull TextView rootView, @NonNull TextView secondText) {
		this.rootView = rootView;
		this.secondText = secondText;
	}

	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

}
