package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.feature.account.ui.setting_account.previewzoomimage.ZoomImageViewProfile;

/**
 * Binding for an image preview layout: a LinearLayout root with a ZoomImageViewProfile, two
 * ImageViews and one button. All fields are final and never reassigned.
 */
public final class ZoomImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final ZoomImageViewProfile zoomImage;

  /**
   * Constructor for ZoomImageBinding.
   *
   * @param root the root LinearLayout
   * @param actionButton the actionButton widget
   * @param imageView the imageView widget
   * @param thumbnailView the thumbnailView widget
   * @param zoomImage the zoomImage widget
   */
  public ZoomImageBinding(@NonNull LinearLayout root, @NonNull Button actionButton,
      @NonNull ImageView imageView, @NonNull ImageView thumbnailView,
      @NonNull ZoomImageViewProfile zoomImage) {
    this.root = root;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.thumbnailView = thumbnailView;
    this.zoomImage = zoomImage;
  }

  /**
   * Returns the constructor's LinearLayout, widened to View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
