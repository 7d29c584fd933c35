package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding with the same shape as TabbedPagerBinding, but with left and right ImageViews in place
 * of buttons. Tab and pager stay separate fields; this class does no syncing between them.
 */
public final class TabbedImagePagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Constructor for TabbedImagePagerBinding.
   *
   * @param root the root ConstraintLayout
   * @param leftImage the leftImage widget
   * @param rightImage the rightImage widget
   * @param tabLayout the tabLayout widget
   * @param titleText the titleText widget
   * @param pager the pager widget
   */
  public TabbedImagePagerBinding(@NonNull ConstraintLayout root, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull TabLayout tabLayout, @NonNull TextView titleText,
      @NonNull ViewPager2 pager) {
    this.root = root;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.pager = pager;
  }

  /**
   * Returns the ConstraintLayout root as View, as ViewBinding requires.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
