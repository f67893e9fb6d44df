/*
 * A single TextWatcher that serves two containers, chosen by mode. Mode 0 treats container as a
 * TextInputLayout and reacts after each edit. Any other mode treats it as a SearchView and reacts
 * during each edit. The cast runs on every callback, so a container of the wrong type for its mode
 * throws ClassCastException.
 */
package app.textfield;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import com.google.android.material.search.SearchView;
import com.google.android.material.textfield.TextInputLayout;

public final class ModeTextWatcher implements TextWatcher {
  public final int mode;
  public final ViewGroup container;

  public ModeTextWatcher(ViewGroup container, int mode) {
    this.mode = mode;
    this.container = container;
  }


  @Override // android.text.TextWatcher
  public final void afterTextChanged(Editable editable) {
    switch (mode) {
      case 0: {
        TextInputLayout textInputLayout = (TextInputLayout) container;
        // Calls u with the negation of L0 and false, then passes the edited text to n only when k
        // is true and to v only when s is true.
        textInputLayout.u(!textInputLayout.L0, false);
        if (textInputLayout.k) {
          textInputLayout.n(editable);
        }
        if (textInputLayout.s) {
          textInputLayout.v(editable);
          return;
        }
        return;
      }
      default:
        return;
    }
  }

  /**
   * Does nothing in either mode.
   */
  @Override // android.text.TextWatcher
  public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }

  @Override // android.text.TextWatcher
  public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    switch (mode) {
      case 0:
        break;
      default:
        SearchView searchView = (SearchView) container;
        // Visibility 0 is VISIBLE and 8 is GONE, so typing "a" shows k and clearing the text hides
        // it again.
        searchView.k.setVisibility(charSequence.length() > 0 ? 0 : 8);
        break;
    }
  }

  private final void notifyAfterChanged(Editable editable) {
  }

  private final void notifyBeforeChanged(int i, int i2, int i3, CharSequence charSequence) {
  }

  private final void notifyTextChanged(int i, int i2, int i3, CharSequence charSequence) {
  }

  private final void notifySearchTextChanged(int i, int i2, int i3, CharSequence charSequence) {
  }
}
