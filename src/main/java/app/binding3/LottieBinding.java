/*
 * Holds a ConstraintLayout root, a Lottie animation view and a ViewStub. The caller supplies all
 * three, and getRoot returns the layout.
 */
package app.binding3;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * After inflate is called on a ViewStub, the stub leaves its parent, so this reference then
   * points at a detached view and not at the inflated content.
   */
  @NonNull
  public final ViewStub stub;

  public LottieBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ViewStub stub) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.stub = stub;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
