/*
 * Wraps an existing RelativeLayout that holds a status ImageView and a language TextView. bind
 * finds both children under a given view and, if either is absent, throws an exception naming the
 * missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.social.R;

import views.ViewFinder;

public final class StatusLanguageBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout root;

   @NonNull
   public final ImageView statusIcon;

   @NonNull
   public final TextView languageText;

   public StatusLanguageBinding(
           @NonNull RelativeLayout rootView,
           @NonNull ImageView ivStatus,
           @NonNull TextView tvLanguage
   ) {
      this.root = rootView;
      this.statusIcon = ivStatus;
      this.languageText = tvLanguage;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }

   @NonNull
   public static StatusLanguageBinding bind(@NonNull View view) {
      int id = R.id.iv_status;
      ImageView ivStatus = ViewFinder.findChildById(id, view);
      if (ivStatus != null) {
         // The cast happens only after iv_status is found, so a view lacking that child fails with
         // the NullPointerException below, not a ClassCastException. A view that has the child but
         // is not a RelativeLayout throws ClassCastException here.
         RelativeLayout rlRoot = (RelativeLayout) view;
         id = R.id.tv_language;
         TextView tvLanguage = ViewFinder.findChildById(id, view);
         if (tvLanguage != null) {
            return new StatusLanguageBinding(rlRoot, ivStatus, tvLanguage);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
}
