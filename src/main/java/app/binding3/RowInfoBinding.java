/*
 * Holds the views of a row: a LinearLayout root, an icon, three child layouts, a title and a
 * divider. The constructor only stores each view it is given. There is no inflate or bind method,
 * so the caller must find every view first, and getRoot returns rootLayout for a container to
 * host.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout childLayout;

  @NonNull
  public final LinearLayout secondChildLayout;

  @NonNull
  public final LinearLayout thirdChildLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The divider is typed as plain View, so any kind of view may be passed for it.
   */
  @NonNull
  public final View viewDivider;

  public RowInfoBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconImage,
      @NonNull LinearLayout childLayout, @NonNull LinearLayout secondChildLayout,
      @NonNull LinearLayout thirdChildLayout, @NonNull TextView titleText,
      @NonNull View viewDivider) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.childLayout = childLayout;
    this.secondChildLayout = secondChildLayout;
    this.thirdChildLayout = thirdChildLayout;
    this.titleText = titleText;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
