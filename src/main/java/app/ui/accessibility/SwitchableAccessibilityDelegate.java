/*
 * Lets one AccessibilityDelegateCompat subclass serve five view types. kind picks a branch in each
 * of the overridden c, d and e, and target is cast to the view type that kind expects. Each branch
 * reads target's fields when the callback fires, so the accessibility data follows the view's
 * current state. A target whose type does not match kind fails with ClassCastException on the
 * first callback that casts it.
 */
package app.ui.accessibility;

import accessibility.CollectionItemWrapper;
import accessibility.NodeInfoWrapper;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

/**
 * Accessibility delegate shared by several Material views. {@code kind} selects the behaviour:
 * 0 drag handle, 1 toggle group button, 2 calendar, 3 checkable image button, 4 navigation menu
 * item.
 */
public final class SwitchableAccessibilityDelegate extends AccessibilityDelegateCompat {
  /**
   * Fixed at construction. Values outside 0–4 fall to the plain superclass behaviour in every
   * callback, and kind 0 also does in c and d.
   */
  public final int kind;
  public final Object target;

  public SwitchableAccessibilityDelegate(Object target, int kind) {
    super();
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void c(View host, AccessibilityEvent event) {
    switch (kind) {
      // The superclass fills the event first, then the button's d field overrides the event's
      // checked flag.
      case 3:
        super.c(host, event);
        event.setChecked(((CheckableImageButton) target).d);
        return;
      default:
        super.c(host, event);
        return;
    }
  }

  @Override
  public void d(View host, NodeInfoWrapper info) {
    // Kinds 1–4 call onInitializeAccessibilityNodeInfo on the delegate held in a, passing the
    // unwrapped info.info instead of going through super.d, and then add their own data.
    View.AccessibilityDelegate originalDelegate = a;
    switch (kind) {
      case 1:
        {
          originalDelegate.onInitializeAccessibilityNodeInfo(host, info.info);
          MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) target;
          group.getClass();
          int index;
          if (host instanceof MaterialButton) {
            index = 0;
            // index counts the MaterialButton children before the host for which group.c(i) is
            // true. For children [A with c true, B with c false, host], index is 1 when the host
            // is reached, and that value is passed.
            for (int i = 0; i < group.getChildCount(); i++) {
              if (group.getChildAt(i) == host) {
                info.setCollectionItemInfo(
                    CollectionItemWrapper.obtain(0, 1, index, 1, false, ((MaterialButton) host).o));
                return;
              }
              if (group.getChildAt(i) instanceof MaterialButton && group.c(i)) {
                index++;
              }
            }
          }
          // The host was not found among the group's children.
          index = -1;
          info.setCollectionItemInfo(
              CollectionItemWrapper.obtain(0, 1, index, 1, false, ((MaterialButton) host).o));
          return;
        }
      case 2:
        {
          originalDelegate.onInitializeAccessibilityNodeInfo(host, info.info);
          MaterialCalendar calendar = (MaterialCalendar) target;
          String dayString;
          // The hint switches between the two picker strings depending on whether calendar.n has
          // visibility 0.
          if (calendar.n.getVisibility() == 0) {
            dayString = calendar.getString(R.string.mtrl_picker_toggle_to_year_selection);
          } else {
            dayString = calendar.getString(R.string.mtrl_picker_toggle_to_day_selection);
          }
          info.setHintText(dayString);
          return;
        }
      case 3:
        {
          originalDelegate.onInitializeAccessibilityNodeInfo(host, info.info);

          CheckableImageButton button = (CheckableImageButton) target;
          // Checkable comes from the button's e field and checked from its d field, both read
          // fresh on each call.
          info.info.setCheckable(button.e);
          info.info.setChecked(button.d);
          return;
        }
      case 4:
        {
          originalDelegate.onInitializeAccessibilityNodeInfo(host, info.info);

          NavigationMenuItemView item = (NavigationMenuItemView) target;
          info.info.setCheckable(item.x);
          return;
        }
      default:
        super.d(host, info);
        return;
    }
  }

  @Override
  public void e(View host, AccessibilityEvent event) {
    switch (kind) {
      case 0:
        super.e(host, event);
        // Only events of type 1 trigger the drag handle's c, and only after the superclass has
        // handled the event.
        if (event.getEventType() == 1) {
          ((BottomSheetDragHandleView) target).c();
        }
        return;
      default:
        super.e(host, event);
        return;
    }
  }
}
