/*
 * Resolves every required view of the anchor workbench layout under a root view and keeps them as
 * final fields, so the fragment can use them without further lookups. bind walks thirty-five ids
 * in a fixed order inside a labeled block. Each id is stored before its lookup, and any null
 * breaks out to code that turns that id into a resource name and throws. Only when all views are
 * found does bind cast the root to NestedScrollView and call the private constructor, which stores
 * the arguments one to one. Because that constructor is private, bind is the only way shown here
 * to obtain an instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.app.ui.view.rank.MilestoneProgressBar;
import com.dalsavan.imageloader.RoundedImageView;
import com.dalsavan.social.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import views.ViewFinder;

/** fragment_anchor: the anchor's workbench page of AnchorFragment. */
public final class FragmentAnchorBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView. getRoot returns this type, and bind casts the given root to
   * it.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * The fields follow the same order as the lookups in bind and the constructor parameters,
   * starting with topCard. Keep all three in step when adding a view.
   */
  @NonNull
  public final ConstraintLayout topCard;

  @NonNull
  public final TextView tvDiamonds;

  @NonNull
  public final TextView tvDollar;

  @NonNull
  public final TextView tvIncomeText;

  @NonNull
  public final TextView tvTodayData;

  @NonNull
  public final TextView todayTipsAnchor;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTodayTime;

  @NonNull
  public final TextView tvTodayCoins;

  @NonNull
  public final TextView tvTodayCalls;

  @NonNull
  public final TextView tvTodayRate;

  /**
   * The declared type must match the view in the layout, because bind casts the found view to
   * ShapeConstraintLayout and a different class throws ClassCastException.
   */
  @NonNull
  public final ShapeConstraintLayout sclLevelData;

  @NonNull
  public final RoundedImageView ivLevel;

  @NonNull
  public final TextView tvCallPrice;

  @NonNull
  public final ImageView ivCallPriceRedPoint;

  @NonNull
  public final TextView tvTotalCallTitle;

  @NonNull
  public final TextView tvTotalDurationTitle;

  /**
   * pbTotalDuration and pbAverageDuration are both cast to MilestoneProgressBar in bind, so the
   * layout must use that class for both ids.
   */
  @NonNull
  public final MilestoneProgressBar pbTotalDuration;

  @NonNull
  public final TextView tvAverageCallTitle;

  @NonNull
  public final TextView tvAverageDurationTitle;

  @NonNull
  public final MilestoneProgressBar pbAverageDuration;

  /**
   * The three task groups each pair a LinearLayout with a title text and a content text. The
   * fields and lookups are numbered 1 to 3 and run in that order.
   */
  @NonNull
  public final LinearLayout llTask1;

  @NonNull
  public final TextView tvTask1Title;

  @NonNull
  public final TextView tvTask1Content;

  @NonNull
  public final LinearLayout llTask2;

  @NonNull
  public final TextView tvTask2Title;

  @NonNull
  public final TextView tvTask2Content;

  @NonNull
  public final LinearLayout llTask3;

  @NonNull
  public final TextView tvTask3Title;

  @NonNull
  public final TextView tvTask3Content;

  @NonNull
  public final ShapeLinearLayout sllLeaderBoard;

  /**
   * bind sets no adapter or layout manager on rvLeaderBoard; the caller must attach both before
   * the list can show items.
   */
  @NonNull
  public final RecyclerView rvLeaderBoard;

  @NonNull
  public final ShapeLinearLayout sllHelpCenter;

  @NonNull
  public final ConstraintLayout clHelpCenter;

  /**
   * tvBottomToast is the last view in lookup and constructor order.
   */
  @NonNull
  public final TextView tvBottomToast;

  /**
   * Parameters arrive in the order bind passes them. Most share the TextView type, so a swapped
   * pair would compile and bind views to the wrong fields.
   */
  private FragmentAnchorBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout topCard, @NonNull TextView tvDiamonds, @NonNull TextView tvDollar, @NonNull TextView tvIncomeText, @NonNull TextView tvTodayData, @NonNull TextView todayTipsAnchor, @NonNull TextView tvMore, @NonNull TextView tvTodayTime, @NonNull TextView tvTodayCoins, @NonNull TextView tvTodayCalls, @NonNull TextView tvTodayRate, @NonNull ShapeConstraintLayout sclLevelData, @NonNull RoundedImageView ivLevel, @NonNull TextView tvCallPrice, @NonNull ImageView ivCallPriceRedPoint, @NonNull TextView tvTotalCallTitle, @NonNull TextView tvTotalDurationTitle, @NonNull MilestoneProgressBar pbTotalDuration, @NonNull TextView tvAverageCallTitle, @NonNull TextView tvAverageDurationTitle, @NonNull MilestoneProgressBar pbAverageDuration, @NonNull LinearLayout llTask1, @NonNull TextView tvTask1Title, @NonNull TextView tvTask1Content, @NonNull LinearLayout llTask2, @NonNull TextView tvTask2Title, @NonNull TextView tvTask2Content, @NonNull LinearLayout llTask3, @NonNull TextView tvTask3Title, @NonNull TextView tvTask3Content, @NonNull ShapeLinearLayout sllLeaderBoard, @NonNull RecyclerView rvLeaderBoard, @NonNull ShapeLinearLayout sllHelpCenter, @NonNull ConstraintLayout clHelpCenter, @NonNull TextView tvBottomToast) {
    this.rootView = rootView;
    this.topCard = topCard;
    this.tvDiamonds = tvDiamonds;
    this.tvDollar = tvDollar;
    this.tvIncomeText = tvIncomeText;
    this.tvTodayData = tvTodayData;
    this.todayTipsAnchor = todayTipsAnchor;
    this.tvMore = tvMore;
    this.tvTodayTime = tvTodayTime;
    this.tvTodayCoins = tvTodayCoins;
    this.tvTodayCalls = tvTodayCalls;
    this.tvTodayRate = tvTodayRate;
    this.sclLevelData = sclLevelData;
    this.ivLevel = ivLevel;
    this.tvCallPrice = tvCallPrice;
    this.ivCallPriceRedPoint = ivCallPriceRedPoint;
    this.tvTotalCallTitle = tvTotalCallTitle;
    this.tvTotalDurationTitle = tvTotalDurationTitle;
    this.pbTotalDuration = pbTotalDuration;
    this.tvAverageCallTitle = tvAverageCallTitle;
    this.tvAverageDurationTitle = tvAverageDurationTitle;
    this.pbAverageDuration = pbAverageDuration;
    this.llTask1 = llTask1;
    this.tvTask1Title = tvTask1Title;
    this.tvTask1Content = tvTask1Content;
    this.llTask2 = llTask2;
    this.tvTask2Title = tvTask2Title;
    this.tvTask2Content = tvTask2Content;
    this.llTask3 = llTask3;
    this.tvTask3Title = tvTask3Title;
    this.tvTask3Content = tvTask3Content;
    this.sllLeaderBoard = sllLeaderBoard;
    this.rvLeaderBoard = rvLeaderBoard;
    this.sllHelpCenter = sllHelpCenter;
    this.clHelpCenter = clHelpCenter;
    this.tvBottomToast = tvBottomToast;
  }

  /**
   * Returns the same NestedScrollView that bind received and cast, not a copy.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /** Throws NullPointerException naming the first required view the layout lacks. */
  @NonNull
  public static FragmentAnchorBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it still holds the last attempted id when a
    // break jumps to the throw.
    int id;
    // A break from missingId skips the rest of the block, including the return, and continues at
    // the resource-name lookup below it.
    missingId: {
      // Setting id before each lookup is what lets the error name the right view. For example, if
      // tv_dollar is absent, id equals R.id.tv_dollar when the break happens.
      id = R.id.top_card;
      // The cast applies to whatever view is found under this id. A view of another class throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout topCard = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (topCard == null) {
        break missingId;
      }
      id = R.id.tv_diamonds;
      TextView tvDiamonds = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDiamonds == null) {
        break missingId;
      }
      id = R.id.tv_dollar;
      TextView tvDollar = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDollar == null) {
        break missingId;
      }
      id = R.id.tv_income_text;
      TextView tvIncomeText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvIncomeText == null) {
        break missingId;
      }
      id = R.id.tv_today_data;
      TextView tvTodayData = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTodayData == null) {
        break missingId;
      }
      id = R.id.today_tips_anchor;
      TextView todayTipsAnchor = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (todayTipsAnchor == null) {
        break missingId;
      }
      id = R.id.tv_more;
      TextView tvMore = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvMore == null) {
        break missingId;
      }
      id = R.id.tv_today_time;
      TextView tvTodayTime = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTodayTime == null) {
        break missingId;
      }
      id = R.id.tv_today_coins;
      TextView tvTodayCoins = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTodayCoins == null) {
        break missingId;
      }
      id = R.id.tv_today_calls;
      TextView tvTodayCalls = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTodayCalls == null) {
        break missingId;
      }
      id = R.id.tv_today_rate;
      TextView tvTodayRate = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTodayRate == null) {
        break missingId;
      }
      // The lookup order decides only which absent id is reported. If both scl_level_data and
      // iv_level are absent, the message names scl_level_data and iv_level is never searched.
      id = R.id.scl_level_data;
      ShapeConstraintLayout sclLevelData = (ShapeConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (sclLevelData == null) {
        break missingId;
      }
      id = R.id.iv_level;
      RoundedImageView ivLevel = (RoundedImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivLevel == null) {
        break missingId;
      }
      id = R.id.tv_call_price;
      TextView tvCallPrice = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCallPrice == null) {
        break missingId;
      }
      id = R.id.iv_call_price_red_point;
      ImageView ivCallPriceRedPoint = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivCallPriceRedPoint == null) {
        break missingId;
      }
      id = R.id.tv_total_call_title;
      TextView tvTotalCallTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTotalCallTitle == null) {
        break missingId;
      }
      id = R.id.tv_total_duration_title;
      TextView tvTotalDurationTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTotalDurationTitle == null) {
        break missingId;
      }
      // The search for this progress bar fails the same way as the text lookups: a null breaks out
      // before the average-duration views are tried.
      id = R.id.pb_total_duration;
      MilestoneProgressBar pbTotalDuration = (MilestoneProgressBar) ViewFinder.findChildViewById(id, rootView);
      if (pbTotalDuration == null) {
        break missingId;
      }
      id = R.id.tv_average_call_title;
      TextView tvAverageCallTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAverageCallTitle == null) {
        break missingId;
      }
      id = R.id.tv_average_duration_title;
      TextView tvAverageDurationTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAverageDurationTitle == null) {
        break missingId;
      }
      id = R.id.pb_average_duration;
      MilestoneProgressBar pbAverageDuration = (MilestoneProgressBar) ViewFinder.findChildViewById(id, rootView);
      if (pbAverageDuration == null) {
        break missingId;
      }
      // The task groups are checked container first, then title, then content. A layout lacking
      // ll_task2 fails there even if both task 2 texts exist.
      id = R.id.ll_task1;
      LinearLayout llTask1 = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llTask1 == null) {
        break missingId;
      }
      id = R.id.tv_task1_title;
      TextView tvTask1Title = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTask1Title == null) {
        break missingId;
      }
      id = R.id.tv_task1_content;
      TextView tvTask1Content = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTask1Content == null) {
        break missingId;
      }
      id = R.id.ll_task2;
      LinearLayout llTask2 = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llTask2 == null) {
        break missingId;
      }
      id = R.id.tv_task2_title;
      TextView tvTask2Title = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTask2Title == null) {
        break missingId;
      }
      id = R.id.tv_task2_content;
      TextView tvTask2Content = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTask2Content == null) {
        break missingId;
      }
      id = R.id.ll_task3;
      LinearLayout llTask3 = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llTask3 == null) {
        break missingId;
      }
      id = R.id.tv_task3_title;
      TextView tvTask3Title = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTask3Title == null) {
        break missingId;
      }
      id = R.id.tv_task3_content;
      TextView tvTask3Content = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTask3Content == null) {
        break missingId;
      }
      // The leaderboard container and its RecyclerView are both required. A layout that drops the
      // list but keeps the container still fails at rv_leader_board.
      id = R.id.sll_leader_board;
      ShapeLinearLayout sllLeaderBoard = (ShapeLinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (sllLeaderBoard == null) {
        break missingId;
      }
      id = R.id.rv_leader_board;
      RecyclerView rvLeaderBoard = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvLeaderBoard == null) {
        break missingId;
      }
      id = R.id.sll_help_center;
      ShapeLinearLayout sllHelpCenter = (ShapeLinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (sllHelpCenter == null) {
        break missingId;
      }
      id = R.id.cl_help_center;
      ConstraintLayout clHelpCenter = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clHelpCenter == null) {
        break missingId;
      }
      // This is the last lookup. Passing it means every one of the thirty-five views was found.
      id = R.id.tv_bottom_toast;
      TextView tvBottomToast = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvBottomToast == null) {
        break missingId;
      }
      // Reached only after all lookups succeed. The root cast throws ClassCastException if the
      // layout's root is not a NestedScrollView, and the arguments must match the constructor's
      // parameter order.
      return new FragmentAnchorBinding((NestedScrollView) rootView, topCard, tvDiamonds, tvDollar, tvIncomeText, tvTodayData, todayTipsAnchor, tvMore, tvTodayTime, tvTodayCoins, tvTodayCalls, tvTodayRate, sclLevelData, ivLevel, tvCallPrice, ivCallPriceRedPoint, tvTotalCallTitle, tvTotalDurationTitle, pbTotalDuration, tvAverageCallTitle, tvAverageDurationTitle, pbAverageDuration, llTask1, tvTask1Title, tvTask1Content, llTask2, tvTask2Title, tvTask2Content, llTask3, tvTask3Title, tvTask3Content, sllLeaderBoard, rvLeaderBoard, sllHelpCenter, clHelpCenter, tvBottomToast);
    }
    // getResourceName maps the int id to its name in package:type/name form. This local String
    // shares its name with the label without clashing, since labels and variables live in separate
    // namespaces in Java.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends that name to the fixed prefix, so the message reads as the prefix followed by
    // the full resource name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
