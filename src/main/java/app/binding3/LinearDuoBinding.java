/*
 * Holds two LinearLayouts, the root and a second layout, both passed in by whoever builds it,
 * since nothing here finds or inflates views. getItemContainer returns the second one.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearDuoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout shimmerRoot;

  public LinearDuoBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout shimmerRoot) {
    this.rootLayout = rootLayout;
    this.shimmerRoot = shimmerRoot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /** The second layout, where the trade form's percentage row adds its options. */
  @NonNull
  public final LinearLayout getItemContainer() {
    // This is the same reference as the shimmerRoot field, so changes made through either reach
    // one view.
    return shimmerRoot;
  }
}
