/*
 * Binds a tabbed screen with three images, title, subtitle and value texts, a TabLayout and a
 * ViewPager2 under a LinearLayout root. The fields are fixed references set once by the
 * constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabTextBinding implements ViewBinding {
  /**
   * The three images are told apart only by their names one, two and three. This code gives them
   * no other role.
   */
  @NonNull
  public final ImageView imageOne;
  @NonNull
  public final ImageView imageThree;
  @NonNull
  public final ImageView imageTwo;
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView valueText;
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The ImageViews are passed in order one, two, three, and the TextViews in order title,
   * subtitle, value. Both groups share a type, so keeping this order is what keeps each view on
   * its field.
   */
  public TabTextBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo,
      @NonNull ImageView imageThree,
      @NonNull TabLayout tabLayout,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView valueText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.rootView;
  }
}
