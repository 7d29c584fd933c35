/*
 * Holds a settings row on a ConstraintLayout root, with an icon, two linear containers and four
 * texts, one of which can be reached under two names.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * textView and tvNewType are filled from the same constructor argument, so a change made through
   * one field shows through the other.
   */
  @NonNull
  public final TextView textView;

  /** The other views, under the names the account setting item reads them by. */
  @NonNull
  public final ImageView ivIconSetting;

  @NonNull
  public final LinearLayout llChip;

  @NonNull
  public final LinearLayout llExtraView;

  @NonNull
  public final TextView tvChip;

  /** The same view as textView. */
  @NonNull
  public final TextView tvNewType;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSettingDesc;

  /**
   * The fifth parameter, textView, sits between firstText and secondText. The rest map by
   * position, so secondLayout becomes llExtraView and thirdText becomes tvSettingDesc.
   */
  public ConstraintTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull TextView firstText, @NonNull TextView textView, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.textView = textView;
    this.ivIconSetting = firstImage;
    this.llChip = firstLayout;
    this.llExtraView = secondLayout;
    this.tvChip = firstText;
    this.tvNewType = textView;
    this.tvSetting = secondText;
    this.tvSettingDesc = thirdText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
