/*
 * Holds the views of an app bar whose root is a material AppBarLayout: a Toolbar, an icon, left
 * and right LinearLayout containers, a SwitchCompat, and title and subtitle texts. All eight
 * references, the root included, come through the constructor and are kept in final fields.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class SettingsAppBarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final Toolbar ctToolbar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llLeftContainer;

  @NonNull
  public final LinearLayout llRightContainer;

  @NonNull
  public final SwitchCompat scSwitch;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The two LinearLayouts and the two TextViews share types. Callers must pass left before right
   * and subtitle before title, because the compiler cannot catch a swap.
   */
  public SettingsAppBarBinding(@NonNull AppBarLayout rootView,
      @NonNull Toolbar ctToolbar, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llLeftContainer, @NonNull LinearLayout llRightContainer,
      @NonNull SwitchCompat scSwitch, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctToolbar = ctToolbar;
    this.ivIcon = ivIcon;
    this.llLeftContainer = llLeftContainer;
    this.llRightContainer = llRightContainer;
    this.scSwitch = scSwitch;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


}
