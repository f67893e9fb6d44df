/*
 * Handles a dropdown pick in four steps. It resolves the chosen item and passes it, with the
 * field, to MaterialAutoCompleteTextView.a. It then forwards the click to the field's own item
 * listener, if one is set. Finally it dismisses the popup.
 */
package app.textfield;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.C0_2;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
  public final MaterialAutoCompleteTextView textView;

  public DropdownItemClickListener(MaterialAutoCompleteTextView autoCompleteTextView) {
    this.textView = autoCompleteTextView;
  }

  @Override // android.widget.AdapterView.OnItemClickListener
  public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
    Object selectedItem;
    MaterialAutoCompleteTextView textView = this.textView;
    // For a negative position the item comes from c's selected item while z.isShowing() is true;
    // otherwise it is null.
    if (position < 0) {
      C0_2 listPopupWindow = textView.e;
      selectedItem = !listPopupWindow.z.isShowing() ? null : listPopupWindow.c.getSelectedItem();
    } else {
      selectedItem = textView.getAdapter().getItem(position);
    }
    MaterialAutoCompleteTextView.a(textView, selectedItem);
    AdapterView.OnItemClickListener onItemClickListener = textView.getOnItemClickListener();
    C0_2 listPopupWindow2 = textView.e;
    // The forwarded event names c as the AdapterView. A missing view or negative position is
    // replaced by c's current selection, or by null, -1 and Long.MIN_VALUE when z is not showing.
    if (onItemClickListener != null) {
      if (view == null || position < 0) {
        view = listPopupWindow2.z.isShowing() ? listPopupWindow2.c.getSelectedView() : null;
        position = !listPopupWindow2.z.isShowing() ? -1 : listPopupWindow2.c.getSelectedItemPosition();
        id = !listPopupWindow2.z.isShowing() ? Long.MIN_VALUE : listPopupWindow2.c.getSelectedItemId();
      }
      onItemClickListener.onItemClick(listPopupWindow2.c, view, position, id);
    }
    // The popup is dismissed even when no listener is set.
    listPopupWindow2.dismiss();
  }
}
