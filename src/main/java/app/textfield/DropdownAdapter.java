/*
 * ArrayAdapter for a MaterialAutoCompleteTextView dropdown that highlights the row whose text
 * equals the field's current text. updateColors, which the constructor calls, builds two
 * ColorStateLists from the field's l and k values and caches them. getView reads only these cached
 * lists when it builds each row's drawable. If l or k change later, updateColors must run again
 * before rows reflect the change.
 */
package app.textfield;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.view.F_2;
import androidx.core.view.X_2;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.WeakHashMap;

import tint.DrawableTinting;

public final class DropdownAdapter extends ArrayAdapter {
  public ColorStateList selectedItemColors;
  public ColorStateList rippleColors;

  public final MaterialAutoCompleteTextView textView;

  public DropdownAdapter(MaterialAutoCompleteTextView autoCompleteTextView, Context context, int i, String[] strArr) {
    super(context, i, strArr);
    this.textView = autoCompleteTextView;
    updateColors();
  }

  public final void updateColors() {
    ColorStateList colorStateList = null;
    MaterialAutoCompleteTextView textView = this.textView;
    if ((textView.l != null)) {
      // Ripple list: the pressed state gets l's pressed color and every other state gets 0; it
      // stays null when l is null.
      int[] iArr = {android.R.attr.state_pressed};
      int[][] iArr2 = new int[2][];
      int[] iArr3 = new int[2];
      iArr2[0] = iArr;
      iArr3[0] = textView.l.getColorForState(iArr, 0);
      iArr3[1] = 0;
      iArr2[1] = new int[0];
      colorStateList = new ColorStateList(iArr2, iArr3);
    }
    this.rippleColors = colorStateList;
    // The selected-row list is built only when k is nonzero and l is set; otherwise it is null.
    if (textView.k != 0) {
      if (textView.l != null) {
        int[] iArr4 = {android.R.attr.state_hovered, -android.R.attr.state_pressed};
        int[] iArr5 = {android.R.attr.state_selected, -android.R.attr.state_pressed};
        // Entries are matched in order, so selected-and-not-pressed wins over
        // hovered-and-not-pressed, and the empty set placed last makes k the default. A row that
        // is both selected and hovered gets the first color.
        int[][] iArr6 = new int[3][];
        int[] iArr7 = new int[3];
        iArr6[0] = iArr5;
        iArr6[1] = iArr4;
        iArr6[2] = new int[0];
        iArr7[0] = androidx.core.graphics.d_2.g(textView.l.getColorForState(iArr5, 0), textView.k);
        iArr7[1] = androidx.core.graphics.d_2.g(textView.l.getColorForState(iArr4, 0), textView.k);
        iArr7[2] = textView.k;
        this.selectedItemColors = new ColorStateList(iArr6, iArr7);
        return;
      }
    }
    this.selectedItemColors = null;
  }

  @Override // android.widget.ArrayAdapter, android.widget.Adapter
  public final View getView(int i, View view, ViewGroup viewGroup) {
    Drawable drawable;
    View view2 = super.getView(i, view, viewGroup);
    if (view2 instanceof TextView) {
      TextView textView = (TextView) view2;
      MaterialAutoCompleteTextView textView2 = this.textView;
      // Only the row whose text equals the field's text is highlighted, and only when k is
      // nonzero; every other row gets a null drawable.
      if (textView2.getText().toString().contentEquals(textView.getText()) && textView2.k != 0) {
        ColorDrawable colorDrawable = new ColorDrawable(textView2.k);
        // Without a ripple list the row gets a plain ColorDrawable of k, with no tint and no
        // ripple.
        if (this.rippleColors != null) {
          DrawableTinting.setTintList(colorDrawable, this.selectedItemColors);
          drawable = new RippleDrawable(this.rippleColors, colorDrawable, null);
        } else {
          drawable = colorDrawable;
        }
      } else {
        drawable = null;
      }
      WeakHashMap weakHashMap = X_2.a;
      F_2.q(textView, drawable);
    }
    return view2;
  }
}
