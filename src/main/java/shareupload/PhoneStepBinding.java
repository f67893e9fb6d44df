/*
 * Holds the step's views under a NestedScrollView root. PhoneAreaClickListener reads the number
 * and the area code from etPhoneNumber and tvAreaCode, and writes a picked area code into
 * tvAreaCode. The constructor stores each view as given, and getRoot returns rootView.
 */
package shareupload;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

/** The phone step of registration (fragment_basic_setp0): number, code, area code and get-code button. */
public final class PhoneStepBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Its text is trimmed before the get-code check, so a field holding only spaces counts as empty
   * and stops the request with a toast.
   */
  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final LinearLayout llChooseAreaCode;

  /**
   * A blank text here, after trimming, stops the get-code request with a country-code toast; the
   * picker's callback fills it with the chosen area_code.
   */
  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final ShapeTextView tvGetCode;

  public PhoneStepBinding(@NonNull NestedScrollView rootView, @NonNull EditText etPhoneNumber,
      @NonNull EditText etVerificationCode, @NonNull LinearLayout llChooseAreaCode,
      @NonNull TextView tvAreaCode, @NonNull ShapeTextView tvGetCode) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerificationCode = etVerificationCode;
    this.llChooseAreaCode = llChooseAreaCode;
    this.tvAreaCode = tvAreaCode;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
