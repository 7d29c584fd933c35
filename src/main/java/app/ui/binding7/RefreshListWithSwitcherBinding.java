/*
 * Holds the views of a refreshable list layout: a CustomSwipeRefreshLayout root, two images, an
 * empty-state container, a progress bar, two lists, a second refresh layout and a ViewSwitcher.
 * The constructor only stores the references it is given, and getRoot returns the outer refresh
 * layout.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;

public final class RefreshListWithSwitcherBinding implements ViewBinding {
  @NonNull
  public final CustomSwipeRefreshLayout rootView;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewSecondary;

  /**
   * Typed like rootView but held separately, so check which one a refresh listener is attached to.
   */
  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshSecondary;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * Arguments are positional, and two pairs share a type (two RecyclerViews and two refresh
   * layouts), so swapping either pair still compiles.
   */
  public RefreshListWithSwitcherBinding(@NonNull CustomSwipeRefreshLayout rootView,
      @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
      @NonNull LinearLayout container, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewSecondary,
      @NonNull CustomSwipeRefreshLayout swipeRefreshSecondary,
      @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.container = container;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.recyclerViewSecondary = recyclerViewSecondary;
    this.swipeRefreshSecondary = swipeRefreshSecondary;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
