/*
 * Holds the views of a refreshable history list rooted in a CustomSwipeRefreshLayout. Every view
 * except the root is held under two field names. The constructor assigns each such view to its
 * generic field and to its alias from the same parameter. All fields are final, so both names of a
 * pair refer to the same object for the life of the binding.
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

public final class RefreshListBinding implements ViewBinding {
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
   * Typed like rootView but held separately, and aliased below as swipeSecondary.
   */
  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshSecondary;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  /*
   * The same views under the layout ids the deposit history screen (TrxDepositFragment) reads:
   * ivBadgeFilter = imageLeft, ivFilter = imageRight, lyHistoryEmpty = container, pbHistory =
   * progressBar, rvFilterInfo = recyclerView, rvTrxHistory = recyclerViewSecondary,
   * swipeSecondary = swipeRefreshSecondary, vsHistory = viewSwitcher.
   */
  @NonNull
  public final ImageView ivBadgeFilter;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LinearLayout lyHistoryEmpty;

  @NonNull
  public final ProgressBar pbHistory;

  @NonNull
  public final RecyclerView rvFilterInfo;

  @NonNull
  public final RecyclerView rvTrxHistory;

  @NonNull
  public final CustomSwipeRefreshLayout swipeSecondary;

  @NonNull
  public final ViewSwitcher vsHistory;

  /**
   * Each parameter is written to two fields, so a view added to this binding needs both its
   * generic field and its alias set here to keep the pairing.
   */
  public RefreshListBinding(@NonNull CustomSwipeRefreshLayout rootView,
      @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
      @NonNull LinearLayout container, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewSecondary,
      @NonNull CustomSwipeRefreshLayout swipeRefreshSecondary,
      @NonNull ViewSwitcher viewSwitcher) {
    // The root is the one view with no alias.
    this.rootView = rootView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.container = container;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.recyclerViewSecondary = recyclerViewSecondary;
    this.swipeRefreshSecondary = swipeRefreshSecondary;
    this.viewSwitcher = viewSwitcher;
    // Alias assignments start here; for example, ivBadgeFilter == imageLeft holds by reference, so
    // changing either changes the same view.
    this.ivBadgeFilter = imageLeft;
    this.ivFilter = imageRight;
    this.lyHistoryEmpty = container;
    this.pbHistory = progressBar;
    this.rvFilterInfo = recyclerView;
    this.rvTrxHistory = recyclerViewSecondary;
    this.swipeSecondary = swipeRefreshSecondary;
    this.vsHistory = viewSwitcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
