/*
 * Holds a warning box built on a RelativeLayout root, with two images, an inner layout and the
 * warning text. All four are passed in by the caller, and getRoot returns the root.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OverlayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /** The other views, under the names the warning box reads them by. */
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final TextView warningText;

  /**
   * The parameters map by position: firstImage goes to ivLeft, secondImage to ivRight, layout to
   * linearLayout and textView to warningText.
   */
  public OverlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull RelativeLayout layout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.ivLeft = firstImage;
    this.ivRight = secondImage;
    this.linearLayout = layout;
    this.warningText = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
