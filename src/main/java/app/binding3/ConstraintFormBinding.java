/*
 * Holds a form screen built on a ConstraintLayout root: a custom toolbar, two buttons, two images
 * and two texts. The caller finds each view and passes them in the constructor's order, and
 * getRoot returns the layout for display.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class ConstraintFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final CustomToolbarTextAlign toolbar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Three pairs of parameters with the same type follow one another, so the compiler cannot catch
   * a swapped pair such as the two buttons. Keep every call site in this exact order.
   */
  public ConstraintFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull CustomToolbarTextAlign toolbar,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.toolbar = toolbar;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
