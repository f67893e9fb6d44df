/*
 * Holds a LinearLayout root plus a title TextView, a BroadcastView and several side views, all
 * supplied by the caller, and returns the root as the ViewBinding root; no view lookup happens
 * here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.BroadcastView;

public final class BroadcastBinding implements ViewBinding {
   @NonNull
   public final LinearLayout root;

   @NonNull
   public final TextView titleView;

   @NonNull
   public final BroadcastView broadcastView;

   @NonNull
   public final View leftView;

   @NonNull
   public final View rightView;

   @NonNull
   public final LinearLayout leftContainer;

   @NonNull
   public final LinearLayout rightContainer;

   @NonNull
   public final TextView leftText;

   @NonNull
   public final TextView centerText;

   @NonNull
   public final TextView rightText;
   public final int layoutVariant;


   /**
    * Arguments are assigned by position, not by parameter name, so callers must follow the
    * declared order. The TextView passed as leftContainer becomes titleView, and the LinearLayouts
    * passed as centerText and centerView become leftContainer and rightContainer. The last three
    * TextViews become leftText, centerText and rightText.
    */
   public BroadcastBinding(
           @NonNull LinearLayout root,
           @NonNull TextView leftContainer,
           @NonNull BroadcastView broadcastView,
           @NonNull View leftText,
           @NonNull View rightText,
           @NonNull LinearLayout centerText,
           @NonNull LinearLayout centerView,
           @NonNull TextView centerView2,
           @NonNull TextView centerView3,
           @NonNull TextView rightContainer,
           int layoutVariant
   ) {
      this.layoutVariant = layoutVariant;
      this.root = root;
      this.titleView = leftContainer;
      this.broadcastView = broadcastView;
      // The two plain Views passed as leftText and rightText end up in leftView and rightView.
      this.leftView = leftText;
      this.rightView = rightText;
      this.leftContainer = centerText;
      this.rightContainer = centerView;
      this.leftText = centerView2;
      this.centerText = centerView3;
      this.rightText = rightContainer;
   }

   @Override
   @NonNull
   public View getRoot() {
      switch (layoutVariant){
         case 0:
            return root;
         default:
            return root;
      }
   }
}
