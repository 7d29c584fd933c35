package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.custom_filter.CustomFilterComponent;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Binding for a filterable list screen. It holds a RecyclerView inside a CustomSwipeRefreshLayout,
 * a progress bar, an empty-state text and image, a filter component and a toolbar. It only holds
 * references; which of these is visible is decided elsewhere.
 */
public final class FilteredListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CustomFilterComponent filterComponent;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CustomToolbarTextAlign toolbar;

  @NonNull
  public final TextView emptyText;

  /**
   * Constructor for FilteredListBinding.
   *
   * @param root the root ConstraintLayout
   * @param filterComponent the filterComponent widget
   * @param imageView the imageView widget
   * @param container the container widget
   * @param progressBar the progressBar widget
   * @param recyclerView the recyclerView widget
   * @param swipeRefresh the swipeRefresh widget
   * @param toolbar the toolbar widget
   * @param emptyText the emptyText widget
   */
  public FilteredListBinding(@NonNull ConstraintLayout root,
      @NonNull CustomFilterComponent filterComponent, @NonNull ImageView imageView,
      @NonNull LinearLayout container, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull CustomSwipeRefreshLayout swipeRefresh,
      @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView emptyText) {
    // All nine references are stored without null checks. A view left out of the layout fails only
    // when its field is first used.
    this.root = root;
    this.filterComponent = filterComponent;
    this.imageView = imageView;
    this.container = container;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }

  /**
   * Returns the ConstraintLayout root, the one view to attach for the whole screen.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
