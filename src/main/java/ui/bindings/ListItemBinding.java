/*
 * View binding for a list row with a ConstraintLayout root that holds an image, an icon, an info
 * layout and four text views for title, subtitle, amount and date. Each view is passed in by the
 * caller already found, and getRoot() returns the row root for use by an adapter or parent.
 */
package ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  /**
   * Argument order must match the fields; swapping two TextView arguments still compiles but binds
   * the wrong texts.
   */
  public ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView image,
      @NonNull ImageView icon, @NonNull LinearLayout infoLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView amountText, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.image = image;
    this.icon = icon;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
