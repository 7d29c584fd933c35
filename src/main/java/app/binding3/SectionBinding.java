/*
 * Holds a section row's root, check icon, item icon and name text in final fields set once by the
 * constructor, with getRoot returning the ConstraintLayout root.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a sectioned list row (data_list_style_section), bound by SectionListAdapter.
 */
public final class SectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A separate ImageView from icon. The two share a type, so swapping their constructor arguments
   * compiles and puts each image in the other's place.
   */
  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  public SectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView check, @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.check = check;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
