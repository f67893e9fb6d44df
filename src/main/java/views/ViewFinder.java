package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Looks a view up by id among the children of a root view, as the view bindings do.
 * Every method takes the id first and the root second and answers null when the root is no
 * ViewGroup or no child holds the id. The names are the several the callers use for it.
 */
public final class ViewFinder {

  private ViewFinder() {
  }

  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(int id, View rootView) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup rootViewGroup = (ViewGroup) rootView;
    int childCount = rootViewGroup.getChildCount();
    for (int i = 0; i < childCount; i++) {
      T view = (T) rootViewGroup.getChildAt(i).findViewById(id);
      if (view != null) {
        return view;
      }
    }
    return null;
  }

  public static <T extends View> T findChildView(int id, View rootView) {
    return findChildViewById(id, rootView);
  }

  public static <T extends View> T findChildById(int id, View rootView) {
    return findChildViewById(id, rootView);
  }

  public static <T extends View> T findChild(int id, View rootView) {
    return findChildViewById(id, rootView);
  }

  public static <T extends View> T findViewById(int id, View rootView) {
    return findChildViewById(id, rootView);
  }

  public static <T extends View> T findView(int id, View rootView) {
    return findChildViewById(id, rootView);
  }

  public static <T extends View> T findById(int id, View rootView) {
    return findChildViewById(id, rootView);
  }

  public static <T extends View> T find(int id, View rootView) {
    return findChildViewById(id, rootView);
  }
}
