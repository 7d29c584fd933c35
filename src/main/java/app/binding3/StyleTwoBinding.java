/*
 * Keeps one list row's arrow, icon, name and description in final fields set by the constructor,
 * and returns the ConstraintLayout root from getRoot.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of an item list row with an arrow, bound by ItemListAdapter.
 */
public final class StyleTwoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView name;

  /**
   * arrowRight and icon are both ImageViews, and desc and name are both TextViews. Swapping either
   * pair of arguments therefore compiles and shows content in the wrong view.
   */
  public StyleTwoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowRight, @NonNull ImageView icon, @NonNull TextView desc, @NonNull TextView name) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.icon = icon;
    this.desc = desc;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
