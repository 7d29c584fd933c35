/*
 * Wraps a shimmer layout root and one more shimmer layout reference for view binding. getRoot
 * returns the root, and the constructor stores both references as given, with no lookups.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerBinding2 implements ViewBinding {
  @NonNull
  public final ShimmerLayout rootView;

  @NonNull
  public final ShimmerLayout primaryShimmer;

  public ShimmerBinding2(@NonNull ShimmerLayout rootView, @NonNull ShimmerLayout primaryShimmer) {
    this.rootView = rootView;
    this.primaryShimmer = primaryShimmer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
