/*
 * Holds two ShimmerLayout references passed to the constructor and returns the first, shimmerRoot,
 * from getRoot. Nothing here finds or checks views.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerDuoBinding implements ViewBinding {
  @NonNull
  public final ShimmerLayout shimmerRoot;

  @NonNull
  public final ShimmerLayout shimmerCopy;

  public ShimmerDuoBinding(@NonNull ShimmerLayout shimmerRoot,
      @NonNull ShimmerLayout shimmerCopy) {
    this.shimmerRoot = shimmerRoot;
    this.shimmerCopy = shimmerCopy;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return shimmerRoot;
  }
}
