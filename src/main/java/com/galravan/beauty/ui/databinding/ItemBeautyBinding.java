/*
 * Binds the item_beauty layout, whose root is a LinearLayout, to four child views: the rate and
 * type2Name texts and the type2Icon and type2IconBorder images. inflate creates the view tree, and
 * bind resolves each child by id in that order. The binding is built only when all four exist;
 * otherwise bind throws a NullPointerException carrying the first missing id's resource name.
 */
package com.galravan.beauty.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravan.beauty.ui.R;

import views.ViewFinder;

public final class ItemBeautyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rate;

  @NonNull
  public final ImageView type2Icon;

  @NonNull
  public final ImageView type2IconBorder;

  @NonNull
  public final TextView type2Name;

  private ItemBeautyBinding(@NonNull LinearLayout rootView, @NonNull TextView rate,
      @NonNull ImageView type2Icon, @NonNull ImageView type2IconBorder,
      @NonNull TextView type2Name) {
    this.rootView = rootView;
    this.rate = rate;
    this.type2Icon = type2Icon;
    this.type2IconBorder = type2IconBorder;
    this.type2Name = type2Name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind cast from the view it was given, not any parent it
    // may have been added to.
    return rootView;
  }

  @NonNull
  public static ItemBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root even when a
    // parent is given, so bind always sees the LinearLayout; passing true for attachToParent
    // requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rate;
      TextView rate = ViewFinder.findView(id, rootView);
      if (rate == null) {
        break missingId;
      }

      id = R.id.type2_icon;
      ImageView type2Icon = ViewFinder.findView(id, rootView);
      if (type2Icon == null) {
        break missingId;
      }

      id = R.id.type2_icon_border;
      ImageView type2IconBorder = ViewFinder.findView(id, rootView);
      if (type2IconBorder == null) {
        break missingId;
      }

      id = R.id.type2_name;
      TextView type2Name = ViewFinder.findView(id, rootView);
      if (type2Name == null) {
        break missingId;
      }

      return new ItemBeautyBinding((LinearLayout) rootView, rate, type2Icon, type2IconBorder,
          type2Name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
