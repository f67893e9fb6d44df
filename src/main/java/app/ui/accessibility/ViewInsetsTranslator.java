/*
 * Sets a view's vertical translation from the first running insets animation whose type mask
 * includes bit 8.
 */
package app.ui.accessibility;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.I0;
import androidx.core.view.t0_2;

import animation.Interpolation;

import java.util.List;

/** Moves a view vertically while an IME insets animation is running. */
public final class ViewInsetsTranslator {
  public final View view;
  public final int[] location = new int[2];
  public int translationOffset;
  public int visibleInset;
  public WindowInsets lastInsets;

  public ViewInsetsTranslator(View view) {
    this.view = view;
  }

  public final void applyInsetsAnimation(I0 insets, List<t0_2> runningAnimations) {
    // Stops at the first match and sets translationY from Interpolation.lerp over that animation's
    // a.b(), translationOffset and 0. With no match, the translation is left unchanged.
    for (t0_2 animations : runningAnimations) {
      // 8 is the IME insets type mask.
      if ((animations.a.c() & 8) != 0) {
        float offset = Interpolation.lerp(animations.a.b(), this.translationOffset, 0);
        view.setTranslationY(offset);
        return;
      }
    }
  }
}
