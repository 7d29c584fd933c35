/*
 * Holds the views of the KYC status box, namely its image, title, description and highlight text,
 * in final fields set once, and returns the ConstraintLayout root from getRoot.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the US stock KYC status box (component_us_stock_kyc_box), bound by
 * USStockKYCBoxComponent; the root is also clParentKycBox.
 */
public final class USStockKYCBoxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Passed separately from rootView, so it is the same view as the root only when the caller
   * passes one object for both arguments. In that case, styling the box through either name
   * affects the same view.
   */
  @NonNull
  public final ConstraintLayout clParentKycBox;

  @NonNull
  public final ImageView ivImgKyc;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHighlight;

  @NonNull
  public final TextView tvTitle;

  public USStockKYCBoxBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParentKycBox, @NonNull ImageView ivImgKyc, @NonNull TextView tvDesc, @NonNull TextView tvHighlight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clParentKycBox = clParentKycBox;
    this.ivImgKyc = ivImgKyc;
    this.tvDesc = tvDesc;
    this.tvHighlight = tvHighlight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
