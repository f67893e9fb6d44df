/*
 * Holds a single BottomSheetDragHandleView in a public final field fixed at construction.
 */
package app.ui.accessibility;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

public final class DragHandleHolder {
  public final BottomSheetDragHandleView dragHandle;

  public DragHandleHolder(BottomSheetDragHandleView dragHandle) {
    this.dragHandle = dragHandle;
  }
}
