/*
 * Looks up the menu views of the mine tab under a given root and wraps them, failing fast on the
 * first absent one. bind resolves ten TextView entries from a fixed id table into an array, then
 * finds the make-money layout and the red dot. The private constructor unpacks the array into
 * named fields by position.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.social.R;
import views.ViewFinder;

/**
 * The entries of the mine tab (layout_mine_menu), one for each screen that MineClickListener
 * opens, and the make-money entry's red dot.
 */
public final class MineMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  public final LinearLayout llMakeMoney;
  /**
   * invitedDot is held as a plain View, so only View methods apply to it without a cast.
   */
  public final View invitedDot;
  public final TextView tvIncomeData;
  public final TextView tvLevel;
  public final TextView tvTaskList;
  public final TextView tvVerification;
  public final TextView tvBindPhone;
  public final TextView tvBeauty;
  public final TextView tvKeepAlive;
  public final TextView tvContactUs;
  public final TextView tvAbout;
  public final TextView tvSetting;

  /**
   * entries must hold the ten TextViews in the order of the ids table in bind, because each field
   * takes a fixed index. For example, entries[3] becomes tvVerification because
   * R.id.tv_verification is fourth in that table. Reordering one list without the other swaps
   * fields silently.
   */
  private MineMenuBinding(@NonNull LinearLayout rootView, TextView[] entries, LinearLayout llMakeMoney,
      View invitedDot) {
    this.rootView = rootView;
    this.llMakeMoney = llMakeMoney;
    this.invitedDot = invitedDot;
    this.tvIncomeData = entries[0];
    this.tvLevel = entries[1];
    this.tvTaskList = entries[2];
    this.tvVerification = entries[3];
    this.tvBindPhone = entries[4];
    this.tvBeauty = entries[5];
    this.tvKeepAlive = entries[6];
    this.tvContactUs = entries[7];
    this.tvAbout = entries[8];
    this.tvSetting = entries[9];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineMenuBinding bind(@NonNull View rootView) {
    // The position of each id here sets the array index its view gets, which the constructor maps
    // to a field.
    int[] ids = {R.id.tv_income_data, R.id.tv_level, R.id.tv_task_list, R.id.tv_verification,
        R.id.tv_bind_phone, R.id.tv_beauty, R.id.tv_keep_alive, R.id.tv_contact_us, R.id.tv_about,
        R.id.tv_setting};
    TextView[] entries = new TextView[ids.length];
    for (int i = 0; i < ids.length; i++) {
      entries[i] = ViewFinder.findChildViewById(ids[i], rootView);
      // The loop throws at the first absent entry and reports that entry's id. ll_make_money and
      // invited_dot are therefore checked only after all ten entries are found.
      if (entries[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    int id = R.id.ll_make_money;
    LinearLayout llMakeMoney = ViewFinder.findChildViewById(id, rootView);
    if (llMakeMoney != null) {
      // id is updated before this lookup so that the throw below names the last view tried. With
      // ll_make_money found but invited_dot absent, the message names invited_dot.
      id = R.id.invited_dot;
      View invitedDot = ViewFinder.findChildViewById(id, rootView);
      if (invitedDot != null) {
        return new MineMenuBinding((LinearLayout) rootView, entries, llMakeMoney, invitedDot);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
