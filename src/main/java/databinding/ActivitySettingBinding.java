/*
 * Holds the settings screen's root and its twelve bound views as public final fields, filled only
 * through the public constructor, which checks nothing.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.app.ui.view.AnimationButton;

/**
 * The settings screen (activity_setting). SettingActivity looks its views up and builds this
 * binding from them.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  public final AnimationButton btnLogout;
  public final LinearLayout llAccountCancel;
  public final LinearLayout llBlackList;
  public final LinearLayout llFeedback;
  public final LinearLayout llLanguage;
  /**
   * A RelativeLayout, as is llWorkModeSetting, while the other ll rows are LinearLayouts, so code
   * that treats every row as one layout type must allow for both.
   */
  public final RelativeLayout llNotification;
  public final LinearLayout llPrivacy;
  public final LinearLayout llTermsService;
  public final LinearLayout llVideoCallPriceContainer;
  public final RelativeLayout llWorkModeSetting;
  public final ImageView svWorkModeDot;
  public final TextView tvVideoCallPrice;

  /**
   * Parameter order matches field order. Seven row parameters share the LinearLayout type, so a
   * misordered call still compiles and binds rows to the wrong fields.
   */
  public ActivitySettingBinding(@NonNull LinearLayout rootView, AnimationButton btnLogout,
      LinearLayout llAccountCancel, LinearLayout llBlackList, LinearLayout llFeedback,
      LinearLayout llLanguage, RelativeLayout llNotification, LinearLayout llPrivacy,
      LinearLayout llTermsService, LinearLayout llVideoCallPriceContainer,
      RelativeLayout llWorkModeSetting, ImageView svWorkModeDot, TextView tvVideoCallPrice) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.llAccountCancel = llAccountCancel;
    this.llBlackList = llBlackList;
    this.llFeedback = llFeedback;
    this.llLanguage = llLanguage;
    this.llNotification = llNotification;
    this.llPrivacy = llPrivacy;
    this.llTermsService = llTermsService;
    this.llVideoCallPriceContainer = llVideoCallPriceContainer;
    this.llWorkModeSetting = llWorkModeSetting;
    this.svWorkModeDot = svWorkModeDot;
    this.tvVideoCallPrice = tvVideoCallPrice;
  }

  /**
   * Returns the root as a LinearLayout, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
