/*
 * Inflates the base verification layout, whose root FrameLayout also serves as the content frame,
 * so both fields hold the same view.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.R;

public final class VerificationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  public VerificationBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_base_verification, null, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with a ClassCastException if the layout's root is not a FrameLayout. The same
    // object then fills both rootView and contentFrame, so anything added to contentFrame lands
    // directly in the root.
    FrameLayout frameLayout = (FrameLayout) rootView;
    return new VerificationBinding(frameLayout, frameLayout);
  }
}
