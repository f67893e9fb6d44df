/*
 * Binds the item_text layout, a LinearLayout root holding one TextViewCanSelect under type1_name,
 * to a typed final field. Both inflate overloads pass the inflated root to bind. bind returns a
 * binding when the view is found and otherwise throws a NullPointerException naming the id.
 */
package com.galravan.beauty.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravan.beauty.ui.R;
import com.galravan.ui.view.TextViewCanSelect;

import views.ViewFinder;

public final class ItemTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCanSelect type1Name;

  private ItemTextBinding(@NonNull LinearLayout rootView, @NonNull TextViewCanSelect type1Name) {
    this.rootView = rootView;
    this.type1Name = type1Name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way out of this block without returning is a null type1Name,
    // so id is always R.id.type1_name when the exception below is built.
    missingId: {
      id = R.id.type1_name;
      TextViewCanSelect type1Name = ViewFinder.findView(id, rootView);
      if (type1Name == null) {
        break missingId;
      }

      return new ItemTextBinding((LinearLayout) rootView, type1Name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
