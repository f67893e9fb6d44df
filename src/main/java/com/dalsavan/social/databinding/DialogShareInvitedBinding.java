/*
 * Binds the dialog_share_invited layout: a ConstraintLayout root with six TextViews and a
 * LinearLayout, found through the androidx ViewBindings lookup. inflate creates the tree and hands
 * its root to bind. bind resolves all seven children in field order and stops at the first absent
 * one with a NullPointerException, so a returned binding has no null child field.
 */
package com.dalsavan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsavan.social.R;

public final class DialogShareInvitedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView facebookBtn;

  @NonNull
  public final TextView friendIncomeTv;

  @NonNull
  public final TextView friendSpendTv;

  @NonNull
  public final LinearLayout linkCopyLayout;

  @NonNull
  public final TextView myLinkTv;

  @NonNull
  public final TextView shareContentTv;

  @NonNull
  public final TextView whatsappBtn;

  private DialogShareInvitedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView facebookBtn, @NonNull TextView friendIncomeTv, @NonNull TextView friendSpendTv, @NonNull LinearLayout linkCopyLayout, @NonNull TextView myLinkTv, @NonNull TextView shareContentTv, @NonNull TextView whatsappBtn) {
    this.rootView = rootView;
    this.facebookBtn = facebookBtn;
    this.friendIncomeTv = friendIncomeTv;
    this.friendSpendTv = friendSpendTv;
    this.linkCopyLayout = linkCopyLayout;
    this.myLinkTv = myLinkTv;
    this.shareContentTv = shareContentTv;
    this.whatsappBtn = whatsappBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareInvitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareInvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the inflater does not attach. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_share_invited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareInvitedBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so after a break the thrown message names the view that
    // failed.
    int id;
    // All seven lookups share one failure path: a break from any of them skips the return and
    // reaches the throw after the block. If link_copy_layout is missing, the first three lookups
    // succeed, id is R.id.link_copy_layout at the break, and my_link_tv onward are never searched.
    missingId: {
      id = R.id.facebook_btn;
      // ViewBindings.findChildViewById searches each child of rootView and its descendants, never
      // rootView itself. It returns null when nothing matches or when rootView is not a ViewGroup.
      TextView facebookBtn = ViewBindings.findChildViewById(rootView, id);
      if (facebookBtn == null) {
        break missingId;
      }
      id = R.id.friend_income_tv;
      TextView friendIncomeTv = ViewBindings.findChildViewById(rootView, id);
      if (friendIncomeTv == null) {
        break missingId;
      }
      id = R.id.friend_spend_tv;
      TextView friendSpendTv = ViewBindings.findChildViewById(rootView, id);
      if (friendSpendTv == null) {
        break missingId;
      }
      id = R.id.link_copy_layout;
      LinearLayout linkCopyLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkCopyLayout == null) {
        break missingId;
      }
      id = R.id.my_link_tv;
      TextView myLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (myLinkTv == null) {
        break missingId;
      }
      id = R.id.share_content_tv;
      TextView shareContentTv = ViewBindings.findChildViewById(rootView, id);
      if (shareContentTv == null) {
        break missingId;
      }
      id = R.id.whatsapp_btn;
      TextView whatsappBtn = ViewBindings.findChildViewById(rootView, id);
      if (whatsappBtn == null) {
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException follows
      // even though every child was found.
      return new DialogShareInvitedBinding((ConstraintLayout) rootView, facebookBtn, friendIncomeTv, friendSpendTv, linkCopyLayout, myLinkTv, shareContentTv, whatsappBtn);
    }
    // Resource names come from rootView's resources, using the id left by the failed lookup.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
