package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.account.R;

/**
 * Binding for a layout whose root is a single LinearLayout with no bound children.
 */
public final class ReferralItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Constructor for ReferralItemBinding.
   *
   * @param root the root LinearLayout
   */
  public ReferralItemBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Inflates the view for this layout.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @return the binding for the inflated view
   */
  @NonNull
  public static ReferralItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // attachToRoot is false, so the new view is returned unattached. parent only supplies layout
    // params and may be null.
    View rootView = inflater.inflate(R.layout.item_max_item_referral, parent, false);
    // Keeps the @NonNull contract of the constructor. The cast below throws ClassCastException if
    // the layout root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ReferralItemBinding((LinearLayout) rootView);
  }
}
