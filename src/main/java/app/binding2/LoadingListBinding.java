/*
 * Binds a list screen made of a ConstraintLayout root with a swipe-refresh layout, a RecyclerView,
 * a progress bar, a container and title, subtitle and empty-state texts. It lets calling code
 * switch between loading, filled and empty states through these fields.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;

public final class LoadingListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextView emptyText;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final ConstraintLayout rootView;
  /**
   * A CustomSwipeRefreshLayout held next to the RecyclerView. This binding does not record how the
   * two are nested.
   */
  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView titleText;

  /**
   * The three TextView arguments come last in the order title, subtitle, empty. That differs from
   * the field order, so a positional swap would put text into the wrong view.
   */
  public LoadingListBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull CustomSwipeRefreshLayout swipeRefresh,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.rootView;
  }
}
