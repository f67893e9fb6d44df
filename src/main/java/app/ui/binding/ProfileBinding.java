/*
 * Maps one inflated profile layout to typed fields. bind searches the given root's descendants for
 * twenty-nine ids in a fixed order, and only when every lookup succeeds does it pass the found
 * views, with the root, to the private constructor. A missing id stops the search at that point
 * and raises a NullPointerException naming that id, so a caller gets either a complete binding or
 * an exception, never a partly filled one. Every field is final and set once, so the binding keeps
 * pointing at the same views for its whole life; getRoot hands back the same root that bind was
 * given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsavan.imageloader.RoundedImageView;
import com.dalsavan.social.R;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivUnionArrow;

  @NonNull
  public final LinearLayout llAge;

  @NonNull
  public final LinearLayout llGander;

  @NonNull
  public final LinearLayout llHeightWeight;

  @NonNull
  public final LinearLayout llIntroduction;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPersonalTag;

  @NonNull
  public final LinearLayout llProtrait;

  @NonNull
  public final LinearLayout llUnion;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBasicInfoProfit;

  @NonNull
  public final TextView tvHeightWeight;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvIntroductionProfit;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPersonalTagProfit;

  @NonNull
  public final TextView tvSelectTag;

  @NonNull
  public final TextView tvUnion;

  @NonNull
  public final TextView tvVoiceDefaultDesc;

  @NonNull
  public final TextView tvVoiceProfit;

  @NonNull
  public final TextView tvVoiceTime;

  @NonNull
  public final LottieAnimationView voiceAnimView;

  @NonNull
  public final LinearLayout voiceLayout;

  /**
   * Private, so bind is the only way to build one; it stores its arguments as given, with no null
   * check of its own, and relies on bind having proved every lookup non-null.
   */
  private ProfileBinding(@NonNull View rootView, @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivUnionArrow, @NonNull LinearLayout llAge, @NonNull LinearLayout llGander, @NonNull LinearLayout llHeightWeight, @NonNull LinearLayout llIntroduction, @NonNull LinearLayout llLanguage, @NonNull LinearLayout llName, @NonNull LinearLayout llPersonalTag, @NonNull LinearLayout llProtrait, @NonNull LinearLayout llUnion, @NonNull LinearLayout llVoice, @NonNull RecyclerView rvLabel, @NonNull TextView tvAge, @NonNull TextView tvBasicInfoProfit, @NonNull TextView tvHeightWeight, @NonNull TextView tvIntroduction, @NonNull TextView tvIntroductionProfit, @NonNull TextView tvLanguage, @NonNull TextView tvLocation, @NonNull TextView tvNickName, @NonNull TextView tvPersonalTagProfit, @NonNull TextView tvSelectTag, @NonNull TextView tvUnion, @NonNull TextView tvVoiceDefaultDesc, @NonNull TextView tvVoiceProfit, @NonNull TextView tvVoiceTime, @NonNull LottieAnimationView voiceAnimView, @NonNull LinearLayout voiceLayout) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivUnionArrow = ivUnionArrow;
    this.llAge = llAge;
    this.llGander = llGander;
    this.llHeightWeight = llHeightWeight;
    this.llIntroduction = llIntroduction;
    this.llLanguage = llLanguage;
    this.llName = llName;
    this.llPersonalTag = llPersonalTag;
    this.llProtrait = llProtrait;
    this.llUnion = llUnion;
    this.llVoice = llVoice;
    this.rvLabel = rvLabel;
    this.tvAge = tvAge;
    this.tvBasicInfoProfit = tvBasicInfoProfit;
    this.tvHeightWeight = tvHeightWeight;
    this.tvIntroduction = tvIntroduction;
    this.tvIntroductionProfit = tvIntroductionProfit;
    this.tvLanguage = tvLanguage;
    this.tvLocation = tvLocation;
    this.tvNickName = tvNickName;
    this.tvPersonalTagProfit = tvPersonalTagProfit;
    this.tvSelectTag = tvSelectTag;
    this.tvUnion = tvUnion;
    this.tvVoiceDefaultDesc = tvVoiceDefaultDesc;
    this.tvVoiceProfit = tvVoiceProfit;
    this.tvVoiceTime = tvVoiceTime;
    this.voiceAnimView = voiceAnimView;
    this.voiceLayout = voiceLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the exact view passed to bind, typed only as View because bind accepts any view.
    return rootView;
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // The block ends in a return, so the code after it is reached only through a break out of this
    // label.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure: if both tv_age and tv_union
      // are absent, only tv_age is reported.
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.iv_union_arrow;
      ImageView ivUnionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUnionArrow == null) {
        break missingId;
      }
      id = R.id.ll_age;
      LinearLayout llAge = ViewBindings.findChildViewById(rootView, id);
      if (llAge == null) {
        break missingId;
      }
      id = R.id.ll_gander;
      LinearLayout llGander = ViewBindings.findChildViewById(rootView, id);
      if (llGander == null) {
        break missingId;
      }
      id = R.id.ll_height_weight;
      LinearLayout llHeightWeight = ViewBindings.findChildViewById(rootView, id);
      if (llHeightWeight == null) {
        break missingId;
      }
      id = R.id.ll_introduction;
      LinearLayout llIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (llIntroduction == null) {
        break missingId;
      }
      id = R.id.ll_language;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }
      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }
      id = R.id.ll_personal_tag;
      LinearLayout llPersonalTag = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalTag == null) {
        break missingId;
      }
      id = R.id.ll_protrait;
      LinearLayout llProtrait = ViewBindings.findChildViewById(rootView, id);
      if (llProtrait == null) {
        break missingId;
      }
      id = R.id.ll_union;
      LinearLayout llUnion = ViewBindings.findChildViewById(rootView, id);
      if (llUnion == null) {
        break missingId;
      }
      id = R.id.ll_voice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }
      id = R.id.rv_label;
      RecyclerView rvLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvLabel == null) {
        break missingId;
      }
      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }
      id = R.id.tv_basic_info_profit;
      TextView tvBasicInfoProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicInfoProfit == null) {
        break missingId;
      }
      id = R.id.tv_height_weight;
      TextView tvHeightWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightWeight == null) {
        break missingId;
      }
      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }
      id = R.id.tv_introduction_profit;
      TextView tvIntroductionProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionProfit == null) {
        break missingId;
      }
      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }
      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }
      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }
      id = R.id.tv_personal_tag_profit;
      TextView tvPersonalTagProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalTagProfit == null) {
        break missingId;
      }
      id = R.id.tv_select_tag;
      TextView tvSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTag == null) {
        break missingId;
      }
      id = R.id.tv_union;
      TextView tvUnion = ViewBindings.findChildViewById(rootView, id);
      if (tvUnion == null) {
        break missingId;
      }
      id = R.id.tv_voice_default_desc;
      TextView tvVoiceDefaultDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceDefaultDesc == null) {
        break missingId;
      }
      id = R.id.tv_voice_profit;
      TextView tvVoiceProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceProfit == null) {
        break missingId;
      }
      id = R.id.tv_voice_time;
      TextView tvVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTime == null) {
        break missingId;
      }
      id = R.id.voice_anim_view;
      // A view of any other class under voice_anim_view fails the cast here with
      // ClassCastException rather than yielding null.
      LottieAnimationView voiceAnimView = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnimView == null) {
        break missingId;
      }
      id = R.id.voice_layout;
      LinearLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }
      // Reached only when all twenty-nine lookups returned non-null. The argument order must match
      // the constructor's parameter order; long runs share a type (eleven LinearLayouts, fourteen
      // TextViews), so a swap still compiles and silently binds the wrong view.
      return new ProfileBinding(rootView, ivAvatar, ivUnionArrow, llAge, llGander, llHeightWeight, llIntroduction, llLanguage, llName, llPersonalTag, llProtrait, llUnion, llVoice, rvLabel, tvAge, tvBasicInfoProfit, tvHeightWeight, tvIntroduction, tvIntroductionProfit, tvLanguage, tvLocation, tvNickName, tvPersonalTagProfit, tvSelectTag, tvUnion, tvVoiceDefaultDesc, tvVoiceProfit, tvVoiceTime, voiceAnimView, voiceLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the entry, such as ll_voice, instead of a bare integer.
    String missingName = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
