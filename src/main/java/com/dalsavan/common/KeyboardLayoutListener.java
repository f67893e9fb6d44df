package com.dalsavan.common;

import binding.AnchorTopInfoBinding;
import binding.ChatBottomBarBinding;

import app.chat.handlers.ChatKeyboardListener;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.perf.util.FirstDrawDoneListener;

/**
 * One listener for two jobs, chosen by the constructor. Kind 0 tracks the keyboard for chat, and
 * kind 1 forwards to FirstDrawDoneListener. The target is cast according to kind.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;

    public final View view;

    public final Object target;

    public KeyboardLayoutListener(View view, ChatKeyboardListener target) {
        this.kind = 0;
        this.view = view;
        this.target = target;
    }

    public KeyboardLayoutListener(FirstDrawDoneListener target, View view) {
        this.kind = 1;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        Object target = this.target;
        View decorView = this.view;
        switch (this.kind) {
            case 0:
                KeyBoardUtil keyBoardUtil = KeyBoardUtil.INSTANCE;
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // For example, with a height of 2000 and a visible bottom of 1600, 400 is more
                // than 300, so the keyboard counts as shown.
                int height = decorView.getHeight();
                // the keyboard counts as shown when it covers more than 15% of the view
                boolean isKeyboardVisible = height - rect.bottom > height * 0.15;

                ChatKeyboardListener listener = (ChatKeyboardListener) target;
                // Raises the anchor's top info card to elevation 10 only while the bottom panel is
                // shown, and drops it back to 0 once the keyboard hides. Null bindings leave it unchanged. This
                // runs on every layout pass.
                if (isKeyboardVisible) {
                    ChatBottomBarBinding binding = listener.getActivity().getInputBinding();
                    if (binding != null && binding.bottomFuncLayout.isShown()) {
                        AnchorTopInfoBinding companion = listener.getActivity().getAnchorBinding();
                        ConstraintLayout constraintLayout = companion == null ? null : (ConstraintLayout) companion.sclAnchorTopInfo;
                        if (constraintLayout != null) {
                            constraintLayout.setElevation(10.0f);
                            return;
                        }
                        return;
                    }
                    return;
                }
                AnchorTopInfoBinding giftMessageItemBinding = listener.getActivity().getAnchorBinding();
                ConstraintLayout constraintLayout2 = giftMessageItemBinding == null ? null : (ConstraintLayout) giftMessageItemBinding.sclAnchorTopInfo;
                if (constraintLayout2 != null) {
                    constraintLayout2.setElevation(0.0f);
                    return;
                }
                return;
            default:
                // Any kind other than 0 passes the target and view through unchanged: the
                // first-draw listener is put on the view's tree once the view is laid out.
                decorView.getViewTreeObserver().addOnDrawListener((FirstDrawDoneListener) target);
                return;
        }
    }
}
