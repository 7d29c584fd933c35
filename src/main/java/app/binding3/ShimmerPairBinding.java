/*
 * Wraps two ShimmerLayouts supplied by the caller: the root, returned by getRoot, and a second one
 * kept in shimmerRoot. Nothing here looks up or inflates views.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerPairBinding implements ViewBinding {
  @NonNull
  public final ShimmerLayout rootView;

  @NonNull
  public final ShimmerLayout shimmerRoot;

  public ShimmerPairBinding(@NonNull ShimmerLayout rootView, @NonNull ShimmerLayout shimmerRoot) {
    this.rootView = rootView;
    this.shimmerRoot = shimmerRoot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
