/*
 * Gathers the views of a share-success tip dialog: a shape-drawing root, a go text, close and
 * translate image buttons, and a content text. The constructor stores each reference unchanged.
 * getRoot returns the root as ShapeConstraintLayout, a narrower return type that still satisfies
 * ViewBinding's View.
 */
package bindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class DialogShareSuccessTipBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView btnGo;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageButton translateBtn;

  public DialogShareSuccessTipBinding(@NonNull ShapeConstraintLayout rootView, @NonNull TextView btnGo, @NonNull ImageButton closeBtn, @NonNull TextView contentTv, @NonNull ImageButton translateBtn) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.closeBtn = closeBtn;
    this.contentTv = contentTv;
    this.translateBtn = translateBtn;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }
}
