/*
 * Holds two TextViews, a primary and a secondary, under a ConstraintLayout root, for rows that
 * show a pair of texts.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
  @NonNull
  public final TextView primaryText;
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final TextView secondaryText;

  /**
   * The primary text must be passed before the secondary one. Both are TextViews, so a swap would
   * not be caught at compile time.
   */
  public TwoTextBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.rootView;
  }
}
