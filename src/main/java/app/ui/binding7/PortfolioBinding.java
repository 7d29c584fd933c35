/*
 * Holds the views of a refreshable list screen rooted in a CustomSwipeRefreshLayout, with two
 * lists, two progress bars, an empty-state area, a button, two images and a ViewSwitcher. The
 * constructor only stores the views it is given. The getters return those same objects under other
 * names, so a field and its getter always reach the same view.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;

public final class PortfolioBinding implements ViewBinding {
  @NonNull
  public final CustomSwipeRefreshLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarSecondary;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewSecondary;

  /**
   * This field is typed like rootView but held separately, so refresh handling must be attached to
   * the intended one.
   */
  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshSecondary;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * Nothing is looked up or checked here; the caller must pass views taken from one inflated
   * layout so that the fields belong together.
   */
  public PortfolioBinding(@NonNull CustomSwipeRefreshLayout rootView, @NonNull Button button,
      @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
      @NonNull LinearLayout container, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarSecondary, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewSecondary,
      @NonNull CustomSwipeRefreshLayout swipeRefreshSecondary, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.button = button;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.container = container;
    this.progressBar = progressBar;
    this.progressBarSecondary = progressBarSecondary;
    this.recyclerView = recyclerView;
    this.recyclerViewSecondary = recyclerViewSecondary;
    this.swipeRefreshSecondary = swipeRefreshSecondary;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.viewSwitcher = viewSwitcher;
  }

  // The order history list's names for the same views.

  @NonNull
  public final Button getBtnManage() {
    return button;
  }

  /**
   * The badge is the left image and the button is the right image; the getters depend on this
   * mapping if views are reordered.
   */
  @NonNull
  public final ImageView getIvBadge() {
    return imageLeft;
  }

  @NonNull
  public final ImageView getIvButton() {
    return imageRight;
  }

  /**
   * The empty-state container; its title and description getters return titleText and
   * subtitleText.
   */
  @NonNull
  public final LinearLayout getLyEmpty() {
    return container;
  }

  /**
   * progressBar serves as the load-more bar and progressBarSecondary as the initial loading bar;
   * recyclerView, recyclerViewSecondary, swipeRefreshSecondary and viewSwitcher have no getters.
   */
  @NonNull
  public final ProgressBar getPbLoadMore() {
    return progressBar;
  }

  @NonNull
  public final ProgressBar getPbOrderHistoryLoading() {
    return progressBarSecondary;
  }

  @NonNull
  public final TextView getTvEmptyDesc() {
    return subtitleText;
  }

  @NonNull
  public final TextView getTvEmptyTitle() {
    return titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
