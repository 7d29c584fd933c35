/*
 * Holds the views of a refreshable list layout with the same fields as the switcher variant: a
 * CustomSwipeRefreshLayout root, two images, an empty-state container, a progress bar, two lists,
 * a second refresh layout and a ViewSwitcher. The constructor only stores the given references.
 * The one addition is a getter that returns imageRight under a second name.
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

public final class RefreshListWithTipBinding implements ViewBinding {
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
   * Typed like rootView but held separately, so refresh handling must target the intended one.
   */
  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshSecondary;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * The two RecyclerView parameters and the two refresh-layout parameters share types, so swapping
   * either pair still compiles; argument order decides which field gets which view.
   */
  public RefreshListWithTipBinding(@NonNull CustomSwipeRefreshLayout rootView,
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

  /** The filter button under the name the trade history list reads it by. */
  @NonNull
  public final ImageView getIvFilter() {
    return imageRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
