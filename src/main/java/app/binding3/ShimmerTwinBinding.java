/*
 * Holds a root ShimmerLayout and a second ShimmerLayout passed to the constructor. The constructor
 * also stores the second one as shimmerLayout, so shimmerRoot and shimmerLayout always refer to
 * the same view. getRoot returns rootView.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerTwinBinding implements ViewBinding {
  @NonNull
  public final ShimmerLayout rootView;

  @NonNull
  public final ShimmerLayout shimmerRoot;

  /** [shimmerRoot] under the name the history detail fragments read it by. */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  public ShimmerTwinBinding(@NonNull ShimmerLayout rootView, @NonNull ShimmerLayout shimmerRoot) {
    this.rootView = rootView;
    this.shimmerRoot = shimmerRoot;
    this.shimmerLayout = shimmerRoot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
