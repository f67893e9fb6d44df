/*
 * Holds the root and child views of an inflated layout for view-binding callers. The static
 * factory inflates the web screen layout, looks up its progress bar and web view, and packs the
 * root and both views into an instance tagged with kind 9. getRoot then returns the root by
 * casting first according to kind, so kind and the actual class of first must agree.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.social.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

import views.ViewFinder;

/**
 * One binding class covers several layouts chosen by kind; first, second and third hold that
 * layout's views, so getRoot casts first to the root type of its kind. (The roles that stood for
 * the image, pool, native-library loader, multimap, video-shot and to-string helpers of the
 * libraries are gone: nothing in the app creates them.)
 */
public final class WebBinding implements ViewBinding {
  /**
   * Root view of the bound layout; for an instance built by inflate it is the activity_web root.
   */
  public Object first;
    /**
     * For an instance built by inflate, the progress bar.
     */
    public Object second;
    /**
     * For an instance built by inflate, the web view.
     */
    public Object third;

    // Selects which layout this instance binds.
    public final int kind;

  /**
   * Inflates without a parent, so the caller must attach the returned root. It throws instead of
   * returning a partial binding when either required child is absent.
   */
  public static WebBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_web, null, false);
    // Tracks which lookup is in progress, so the exception names the first missing view: if the
    // progress bar is found but the web view is not, id has already moved to webView and the
    // message reports that ID.
    int id = R.id.mProgressBar;
    ProgressBar proBar = (ProgressBar) ViewFinder.findChildViewById(R.id.mProgressBar, root);
    if (proBar != null) {
      id = R.id.webView;
      WebView webView = (WebView) ViewFinder.findChildViewById(R.id.webView, root);
      if (webView != null) {
        // Kind 9 makes getRoot cast first back to LinearLayout, matching the cast here; if the
        // root is any other class, this cast throws ClassCastException.
        return new WebBinding(((LinearLayout) root), proBar, webView, 9);
      }
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Stores the arguments unchecked, so nothing here ensures that first has the type getRoot
   * expects for kind.
   */
  public WebBinding(Object first, Object second, Object third, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
      this.third = third;
  }

  @Override
  public View getRoot() {
    // Only the cast type differs between cases; if first does not match the type for its kind,
    // getRoot throws ClassCastException when called, not at construction.
    switch (kind) {
      case 2: {
        LinearLayout root = (LinearLayout) this.first;
        return root;
      }
            
      case 3: {
        LinearLayout root = (LinearLayout) this.first;
        return root;
            }  
      case 4: {
        ConstraintLayout root = (ConstraintLayout) this.first;
                return root;
            } 

      case 5: {
        LinearLayout root = (LinearLayout) this.first;
                return root;
            } 

      case 6: {
        RelativeLayout root = (RelativeLayout) this.first;
                return root;
            }

      case 7: {
        LinearLayout root = (LinearLayout) this.first;
                return root;
            } 

      case 8: {
        LinearLayout root = (LinearLayout) this.first;
                return root;
            } 
      case 9: {
        LinearLayout root = (LinearLayout) this.first;
                return root;
            } 

      case 10: {
        ShapeConstraintLayout root = (ShapeConstraintLayout) this.first;
                return root;
      }

      case 11: {
        ConstraintLayout root = (ConstraintLayout) this.first;
                return root;
      }

      case 12: {
        ShapeConstraintLayout root = (ShapeConstraintLayout) this.first;
                return root;
      }

      case 13: {
        ConstraintLayout root = (ConstraintLayout) this.first;
                return root;
      }

      case 14: {
        ConstraintLayout root = (ConstraintLayout) this.first;
                return root;
      }

      case 15: {
        ConstraintLayout root = (ConstraintLayout) this.first;
                return root;
      }

      case 16: {
        ConstraintLayout root = (ConstraintLayout) this.first;
                return root;
      }

      case 17: {
        LinearLayout root = (LinearLayout) this.first;
                return root;
      }

      case 18: {
        ShapeConstraintLayout root = (ShapeConstraintLayout) this.first;
                return root;
      }

      case 19: {
        ShapeConstraintLayout root = (ShapeConstraintLayout) this.first;
                return root;
      }

      case 20: {
        ConstraintLayout root = (ConstraintLayout) this.first;
                return root;
      }

      case 21: {
        RelativeLayout root = (RelativeLayout) this.first;
                return root;
      }

      case 22: {
        ConstraintLayout root = (ConstraintLayout) this.first;
                return root;
      }

      case 23: {
        ConstraintLayout root = (ConstraintLayout) this.first;
                return root;
      }

    // Any kind without its own case, such as 0, 1 or a negative value, expects first to be a
    // FrameLayout.
    default: {
        FrameLayout root = (FrameLayout) this.first;
                return root;
      }
    }
  }
}
