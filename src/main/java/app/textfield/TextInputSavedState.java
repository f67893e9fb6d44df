/*
 * Parcelable saved state that carries an error text and an end-icon checked flag on top of the
 * superclass state.
 */
package app.textfield;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import parcel.SavedStateCreator;
import savedstate.SavedStateBase;

public final class TextInputSavedState extends SavedStateBase {
  public static final Parcelable.Creator<TextInputSavedState> CREATOR = new SavedStateCreator(6);
  public CharSequence error;
  public boolean endIconChecked;


  public TextInputSavedState(Parcel parcel, ClassLoader classLoader) {
    super(parcel, classLoader);
    // Reads in the same order writeToParcel writes: superclass state, then error, then the flag as
    // 1 or 0. Any other order would misread the parcel.
    error = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    endIconChecked = parcel.readInt() == 1;
  }

  @Override
  public final String toString() {
    // Only error is printed; endIconChecked is left out.
    StringBuilder sb = new StringBuilder("TextInputLayout.SavedState{");
    sb.append(Integer.toHexString(System.identityHashCode(this)));
    sb.append(" error=");
    sb.append((Object) error);
    sb.append("}");
    return sb.toString();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    super.writeToParcel(parcel, i);
    TextUtils.writeToParcel(error, parcel, i);
    parcel.writeInt(endIconChecked ? 1 : 0);
  }


  /**
   * Leaves error null and endIconChecked false until they are set.
   */
  public TextInputSavedState(Parcelable parcelable) {
    super(parcelable);
  }
}
