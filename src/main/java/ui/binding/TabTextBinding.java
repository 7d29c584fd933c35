package ui.binding;

import app.util.ViewFinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.account.R;

public final class TabTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tabText;

  /**
   * Constructor for TabTextBinding.
   *
   * @param root the root ConstraintLayout
   * @param tabText the tabText widget
   */
  public TabTextBinding(@NonNull ConstraintLayout root, @NonNull TextView tabText) {
    this.root = root;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Binds the views from the given view into their constructor.
   *
   * @param rootView the view to bind the views from
   * @throws NullPointerException if the required tab text view is missing
   * @return the binding for this view
   */
  @NonNull
  public static TabTextBinding bind(@NonNull View rootView) {
    // A null result means rootView has no child with ID tvTabText.
    TextView tabText = (TextView) ViewFinder.findChildViewById(R.id.tvTabText, rootView);
    if (tabText == null) {
      // The resource name, not the raw integer ID, goes into the message so the missing view can
      // be identified from the crash.
      String resourceName = rootView.getResources().getResourceName(R.id.tvTabText);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
    return new TabTextBinding((ConstraintLayout) rootView, tabText);
  }
}
