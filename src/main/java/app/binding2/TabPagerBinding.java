/*
 * Binds a tabbed pager screen: a LinearLayout root holding a swipe-refresh layout, start and end
 * images, a title, a TabLayout and a ViewPager2. Callers typically connect the TabLayout to the
 * ViewPager2 themselves, because the binding only stores references and does no setup.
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

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ImageView imageEnd;
  @NonNull
  public final ImageView imageStart;
  @NonNull
  public final LinearLayout rootView;
  /**
   * Unlike the refresh binding above, the root here is a LinearLayout, and the refresh layout is
   * only one of its fields.
   */
  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The image arguments come in start-then-end order, and the swipe-refresh layout comes second,
   * right after the root. All are stored without checks.
   */
  public TabPagerBinding(
      @NonNull LinearLayout rootView,
      @NonNull CustomSwipeRefreshLayout swipeRefresh,
      @NonNull ImageView imageStart,
      @NonNull ImageView imageEnd,
      @NonNull TabLayout tabLayout,
      @NonNull TextView titleText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.rootView;
  }
}
