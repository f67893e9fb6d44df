/*
 * Subclass of i_2 that only passes its EndCompoundLayout to the superclass and adds no behavior.
 */
package app.textfield;

import com.google.android.material.textfield.EndCompoundLayout;

public final class DropdownEndIconDelegate extends com.google.android.material.textfield.i_2 {
  public DropdownEndIconDelegate(EndCompoundLayout endCompoundLayout) {
    super(endCompoundLayout);
  }
}
