/*
 * Binds a screen whose root is itself a CustomSwipeRefreshLayout that holds a RecyclerView and a
 * second swipe-refresh layout. There is no separate root field; swipeRefresh serves as the root.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;

public final class DualSwipeRefreshBinding implements ViewBinding {
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final CustomSwipeRefreshLayout secondarySwipeRefresh;
  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  public DualSwipeRefreshBinding(
      @NonNull CustomSwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView recyclerView,
      @NonNull CustomSwipeRefreshLayout secondarySwipeRefresh) {
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.secondarySwipeRefresh = secondarySwipeRefresh;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.swipeRefresh;
  }
}
