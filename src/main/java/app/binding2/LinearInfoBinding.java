/*
 * Holds a small info block: a ConstraintLayout root containing a LinearLayout container, an icon
 * and a label, all fixed once set by the constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LinearInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final TextView labelText;
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Arguments are stored positionally, and getRoot returns only the ConstraintLayout, so the
   * container is reachable only through its own field.
   */
  public LinearInfoBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container,
      @NonNull ImageView iconView,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.container = container;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.rootView;
  }
}
