/*
 * Holds the four views of one detail row plus its root in final fields, set once so an adapter can
 * fill a row's texts and icon without looking the views up again.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a detail list row (name, description, sub-description and icon), bound by DetailAdapter.
 */
public final class DetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subDesc;

  /**
   * Arguments come as icon, desc, name, subDesc. Since desc and name share a type, swapping them
   * still compiles and shows each text in the other's view.
   */
  public DetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView desc, @NonNull TextView name, @NonNull TextView subDesc) {
    this.rootView = rootView;
    this.icon = icon;
    this.desc = desc;
    this.name = name;
    this.subDesc = subDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
