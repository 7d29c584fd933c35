/*
 * Holds the views of a main screen: a scroll view, swipe-refresh layout, shimmer, empty and error
 * texts, a divider, and four nested bindings for the header, filter bar, tab pager and footer.
 * Views inside the nested layouts are reached through those binding objects. getRoot returns the
 * ConstraintLayout root.
 */
package ui.binding6;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;

import io.supercharge.shimmerlayout.ShimmerLayout;

import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   /**
    * A nested binding, so views inside the header are read as header's fields, not from this
    * class.
    */
   @NonNull
   public final HomeNewsSectionBinding header;
   @NonNull
   public final NestedScrollView scrollView;
   @NonNull
   public final TabPagerBinding tabPager;
   @NonNull
   public final FilterBarBinding filterBar;
   @NonNull
   public final ActionFooterBinding footer;
   @NonNull
   public final TextView emptyText;
   @NonNull
   public final TextView errorText;
   @NonNull
   public final CustomSwipeRefreshLayout refresh;
   /**
    * Typed only as View, so callers get no widget-specific methods from it.
    */
   @NonNull
   public final View divider;
   @NonNull
   public final ShimmerLayout shimmer;

   // the second shimmer layout is accepted but not kept
   public MainScreenBinding(@NonNull ConstraintLayout rootView, @NonNull HomeNewsSectionBinding header, @NonNull FilterBarBinding filterBar, @NonNull TabPagerBinding tabPager, @NonNull ActionFooterBinding footer, @NonNull NestedScrollView scrollView, @NonNull ShimmerLayout shimmer, @NonNull ShimmerLayout shimmerLoading, @NonNull CustomSwipeRefreshLayout refresh, @NonNull TextView emptyText, @NonNull TextView errorText, @NonNull View divider) {
      // Fields are set in parameter order. shimmerLoading is not stored, so nothing that holds
      // this binding can reach that view through it.
      this.rootView = rootView;
      this.header = header;
      this.filterBar = filterBar;
      this.tabPager = tabPager;
      this.footer = footer;
      this.scrollView = scrollView;
      this.emptyText = emptyText;
      this.errorText = errorText;
      this.refresh = refresh;
      this.divider = divider;
      this.shimmer = shimmer;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
