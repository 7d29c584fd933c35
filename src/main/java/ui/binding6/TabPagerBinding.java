/*
 * Holds the views of a tabbed pager section: two RecyclerViews, a TabLayout and a ViewPager2 under
 * a ConstraintLayout root that getRoot returns. It only holds the views; linking the tabs to the
 * pager is left to the code that uses it.
 */
package ui.binding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final RecyclerView listBottom;
   @NonNull
   public final RecyclerView listTop;
   @NonNull
   public final ViewPager2 pager;
   @NonNull
   public final TabLayout tabs;

   /**
    * listBottom comes before listTop, and both are RecyclerViews, so swapping them still compiles
    * but binds the wrong list.
    */
   public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listBottom, @NonNull RecyclerView listTop, @NonNull TabLayout tabs, @NonNull ViewPager2 pager) {
      this.rootView = rootView;
      this.listBottom = listBottom;
      this.listTop = listTop;
      this.tabs = tabs;
      this.pager = pager;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
