/*
 * Groups a LinearLayout root, an inner LinearLayout container and a RecyclerView so the list and
 * its surrounding container can be reached without lookups.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final LinearLayout rootView;

  /**
   * Both LinearLayout arguments have the same type, so the root must come first and the container
   * second.
   */
  public DualListBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout container,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.rootView;
  }
}
