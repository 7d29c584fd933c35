/*
 * Holds typed references to the views of a balloon layout, each assigned once in the constructor.
 * The FrameLayout root is returned by getRoot for the ViewBinding contract.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.skydoves.balloon.vectortext.VectorTextView;

import androidx.viewbinding.ViewBinding;

public final class BalloonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The image, inner layout, text and outer layout are the four child views kept alongside the
   * root.
   */
  @NonNull
  public final AppCompatImageView balloonImage;

  @NonNull
  public final RelativeLayout balloonInnerLayout;

  @NonNull
  public final VectorTextView balloonText;

  @NonNull
  public final RelativeLayout balloonLayout;

  // The card view is accepted but not kept.
  public BalloonBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView balloonImage,
      @NonNull CardView balloonCard,
      @NonNull RelativeLayout balloonInnerLayout,
      @NonNull VectorTextView balloonText,
      @NonNull RelativeLayout balloonLayout) {
    this.rootView = rootView;
    this.balloonImage = balloonImage;
    this.balloonInnerLayout = balloonInnerLayout;
    this.balloonText = balloonText;
    this.balloonLayout = balloonLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the FrameLayout passed to the constructor, not the balloonLayout RelativeLayout.
    return rootView;
  }
}
