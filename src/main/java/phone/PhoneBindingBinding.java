package phone;

import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.app.ui.view.AnimationButton;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

/**
 * The phone binding screen (activity_phone_binding). PhoneBindingActivity looks its views up and
 * builds this binding; its listeners and observers name the same views in other words, which the
 * getters below give.
 */
public final class PhoneBindingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  /** area_code_tv */
  public final TextView bottomRightCorner;
  /** area_tv: the country */
  public final TextView areaTv;
  /** bind_btn */
  public final AnimationButton bottomRightSize;
  public final ConstraintLayout bindLayout;
  /** country_area_rl */
  public final ShapeRelativeLayout bottomLeftSize;
  /** error_msg_tv */
  public final TextView topLeftSize;
  /** phone_num_edit */
  public final EditText topEdge;
  /** phone_num_tv: the bound number */
  public final TextView topRightSize;
  /** send_code_btn */
  public final ShapeTextView rightEdge;
  public final ShapeLinearLayout unbindLayout;
  /** verify_code_edit */
  public final ShapeEditText leftEdge;

  public PhoneBindingBinding(@NonNull ConstraintLayout rootView, TextView areaCodeTv, TextView areaTv,
      AnimationButton bindBtn, ConstraintLayout bindLayout, ShapeRelativeLayout countryAreaRl,
      TextView errorMsgTv, EditText phoneNumEdit, TextView phoneNumTv, ShapeTextView sendCodeBtn,
      ShapeLinearLayout unbindLayout, ShapeEditText verifyCodeEdit) {
    this.rootView = rootView;
    this.bottomRightCorner = areaCodeTv;
    this.areaTv = areaTv;
    this.bottomRightSize = bindBtn;
    this.bindLayout = bindLayout;
    this.bottomLeftSize = countryAreaRl;
    this.topLeftSize = errorMsgTv;
    this.topEdge = phoneNumEdit;
    this.topRightSize = phoneNumTv;
    this.rightEdge = sendCodeBtn;
    this.unbindLayout = unbindLayout;
    this.leftEdge = verifyCodeEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public TextView getTvCountry() {
    return areaTv;
  }

  public TextView getCityCn() {
    return areaTv;
  }

  public TextView getCountryText() {
    return areaTv;
  }

  public TextView getAreaCodeText() {
    return bottomRightCorner;
  }

  public TextView getTvAreaCode() {
    return bottomRightCorner;
  }

  public TextView getCityCode() {
    return bottomRightCorner;
  }

  public AnimationButton getSubmitButton() {
    return bottomRightSize;
  }

  public ShapeTextView getSendCodeButton() {
    return rightEdge;
  }

  public ShapeTextView getGetCodeButton() {
    return rightEdge;
  }

  public EditText getPhoneEdit() {
    return topEdge;
  }

  public EditText getPhoneInput() {
    return topEdge;
  }

  public ShapeEditText getCodeEdit() {
    return leftEdge;
  }

  public ShapeEditText getCodeInput() {
    return leftEdge;
  }

  /**
   * The error line: ShowPhoneNumberAction shows VerifyPresenter's messageLiveData here, which
   * carries the server's failure messages. The bound number is topRightSize.
   */
  public TextView getPhoneText() {
    return topLeftSize;
  }
}
