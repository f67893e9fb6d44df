/*
 * Holds the views of one of four layouts in a single class, and the variant number set by each
 * constructor records which layout filled the shared fields. The fields are typed Object because
 * the same field holds a different view type in each variant, so a caller must cast by variant;
 * getRoot does that cast for the root. The static bind walks a given root, looks up each required
 * child by id in a fixed order, and builds a variant 3 binding. The first id that finds nothing
 * ends the walk and is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;
import com.dalsavan.social.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

import views.ViewFinder;

/**
 * Holds one of several layouts, selected by {@link #variant}. (Variant 4, in which the same fields
 * served as the material library's shape-model builder, is gone: nothing in the app creates it.)
 */
public final class AnchorStatsBinding implements ViewBinding {
  /**
   * Variants 0–3 are layouts.
   */
  public final int variant;

  /**
   * The layout's root: a ShapeConstraintLayout in variant 1 and a ConstraintLayout in variants 0,
   * 2 and 3. getRoot casts it by variant.
   */
  public Object rootView;

  /**
   * Holds a ConstraintLayout in variants 0 and 3 and an ImageView in variants 1 and 2.
   */
  public Object activeAnchors;

  public Object activieNumTv;

  public Object invitedRewardTv;

  public Object rateTv;

  /**
   * Holds a ConstraintLayout in variant 3, a RecyclerView in 1, an ImageView in 2 and an
   * AnimationButton in 0.
   */
  public Object todayAnchors;

  /**
   * Holds a TextView in every variant but 2, where it holds an ImageView.
   */
  public Object todayNumTv;

  /**
   * Holds a ConstraintLayout in variant 3, a TextView in 1, a plain View in 2 and a
   * ShapeRelativeLayout in 0.
   */
  public Object totalAnchors;

  /**
   * Holds a TextView in variants 1 and 3 and an EditText in variants 0 and 2.
   */
  public Object totalNumTv;

  public Object transformTv;

  /**
   * Holds a plain View in variants 2 and 3 and a ShapeLinearLayout in variants 0 and 1.
   */
  public Object view4;

  /**
   * Holds a plain View in variants 1 to 3 and a ShapeEditText in variant 0.
   */
  public Object view5;

  /**
   * Builds variant 3, the layout that bind checks. Its arguments arrive in the same order as the
   * fields, which none of the other constructors keeps.
   */
  public AnchorStatsBinding(ConstraintLayout rootView, ConstraintLayout activeAnchors,
      TextView activieNumTv, TextView invitedRewardTv, TextView rateTv,
      ConstraintLayout todayAnchors, TextView todayNumTv, ConstraintLayout totalAnchors,
      TextView totalNumTv, TextView transformTv, View view4, View view5) {
    this.variant = 3;
    this.rootView = rootView;
    this.activeAnchors = activeAnchors;
    this.activieNumTv = activieNumTv;
    this.invitedRewardTv = invitedRewardTv;
    this.rateTv = rateTv;
    this.todayAnchors = todayAnchors;
    this.todayNumTv = todayNumTv;
    this.totalAnchors = totalAnchors;
    this.totalNumTv = totalNumTv;
    this.transformTv = transformTv;
    this.view4 = view4;
    this.view5 = view5;
  }

  /**
   * Variant 3 has no case of its own and lands in the default branch, which shares the
   * ConstraintLayout cast with cases 0 and 2. A rootView whose runtime type does not fit the cast
   * throws ClassCastException.
   */
  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ShapeConstraintLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * Each step stores the id before its lookup. When the block is left early, id therefore still
   * names the view that was not found. The lookups stop at the first miss, so only one id is
   * reported even when several views are absent.
   */
  public static AnchorStatsBinding bind(ConstraintLayout rootView) {
    int id;
    missingId: {
      id = R.id.active_anchors;
      // The cast runs before the null check. A view with this id but of another type throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout activeAnchors = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (activeAnchors == null) {
        break missingId;
      }

      id = R.id.activie_num_tv;
      TextView activieNumTv = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (activieNumTv == null) {
        break missingId;
      }

      // The views from here to textView9 are checked for presence but not kept. The binding has no
      // field for them, yet bind still fails without them.
      id = R.id.constraintLayout5;
      if ((ConstraintLayout) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.imageView16;
      if ((ImageView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.imageView17;
      if ((ImageView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.invited_reward_tv;
      TextView invitedRewardTv = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (invitedRewardTv == null) {
        break missingId;
      }

      id = R.id.rate_tv;
      TextView rateTv = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (rateTv == null) {
        break missingId;
      }

      id = R.id.textView11;
      if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.textView13;
      if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.textView7;
      if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.textView9;
      if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.today_anchors;
      ConstraintLayout todayAnchors = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (todayAnchors == null) {
        break missingId;
      }

      id = R.id.today_num_tv;
      TextView todayNumTv = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (todayNumTv == null) {
        break missingId;
      }

      id = R.id.total_anchors;
      ConstraintLayout totalAnchors = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (totalAnchors == null) {
        break missingId;
      }

      id = R.id.total_num_tv;
      TextView totalNumTv = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (totalNumTv == null) {
        break missingId;
      }

      id = R.id.transform_tv;
      TextView transformTv = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (transformTv == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewFinder.findChildViewById(id, rootView);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewFinder.findChildViewById(id, rootView);
      if (view5 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have found a view.
      return new AnchorStatsBinding(rootView, activeAnchors, activieNumTv, invitedRewardTv,
          rateTv, todayAnchors, todayNumTv, totalAnchors, totalNumTv, transformTv, view4, view5);
    }
    // getResourceName returns the full resource name in package:type/entry form. A missing rate_tv
    // therefore gives a message ending in ":id/rate_tv". An id with no resource makes this call
    // throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Builds variant 1 with a ShapeConstraintLayout root. The arguments do not follow the field
   * order; the third one, for example, goes to view4. Callers must therefore match parameter
   * positions and not field names.
   */
  public AnchorStatsBinding(ShapeConstraintLayout rootView, ImageView activeAnchors,
      ShapeLinearLayout view4, RecyclerView todayAnchors, TextView activieNumTv,
      TextView invitedRewardTv, TextView rateTv, TextView todayNumTv, TextView totalAnchors,
      TextView totalNumTv, TextView transformTv, View view5) {
    this.variant = 1;
    this.rootView = rootView;
    this.activeAnchors = activeAnchors;
    this.view4 = view4;
    this.todayAnchors = todayAnchors;
    this.activieNumTv = activieNumTv;
    this.invitedRewardTv = invitedRewardTv;
    this.rateTv = rateTv;
    this.todayNumTv = todayNumTv;
    this.totalAnchors = totalAnchors;
    this.totalNumTv = totalNumTv;
    this.transformTv = transformTv;
    this.view5 = view5;
  }

  /**
   * Builds variant 2. The second argument is an EditText stored in totalNumTv, and three
   * ImageViews fill activeAnchors, todayNumTv and todayAnchors.
   */
  public AnchorStatsBinding(ConstraintLayout rootView, EditText totalNumTv,
      ImageView activeAnchors, ImageView todayNumTv, ImageView todayAnchors,
      TextView activieNumTv, TextView invitedRewardTv, TextView rateTv, View totalAnchors,
      View transformTv, View view4, View view5) {
    this.variant = 2;
    this.rootView = rootView;
    this.totalNumTv = totalNumTv;
    this.activeAnchors = activeAnchors;
    this.todayNumTv = todayNumTv;
    this.todayAnchors = todayAnchors;
    this.activieNumTv = activieNumTv;
    this.invitedRewardTv = invitedRewardTv;
    this.rateTv = rateTv;
    this.totalAnchors = totalAnchors;
    this.transformTv = transformTv;
    this.view4 = view4;
    this.view5 = view5;
  }

  /**
   * Builds variant 0, in which most fields hold shape or input widgets. The fourth argument, an
   * AnimationButton, goes to todayAnchors.
   */
  public AnchorStatsBinding(ConstraintLayout rootView, TextView activieNumTv,
      TextView invitedRewardTv, AnimationButton todayAnchors, ConstraintLayout activeAnchors,
      ShapeRelativeLayout totalAnchors, TextView rateTv, EditText totalNumTv,
      TextView todayNumTv, ShapeTextView transformTv, ShapeLinearLayout view4,
      ShapeEditText view5) {
    this.variant = 0;
    this.rootView = rootView;
    this.activieNumTv = activieNumTv;
    this.invitedRewardTv = invitedRewardTv;
    this.todayAnchors = todayAnchors;
    this.activeAnchors = activeAnchors;
    this.totalAnchors = totalAnchors;
    this.rateTv = rateTv;
    this.totalNumTv = totalNumTv;
    this.todayNumTv = todayNumTv;
    this.transformTv = transformTv;
    this.view4 = view4;
    this.view5 = view5;
  }
}
