package os;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;

/**
 * Holds views of the main screen that were already found. Nothing here inflates or looks up views,
 * so every argument comes from the caller.
 */
public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * This is a nested binding, not a view; reach its children through its own fields.
   */
  @NonNull
  public final AppBarBinding appBar;

  /**
   * This has the same type as rootView, but getRoot() always returns rootView, never this field.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final IntervalClickListener sectionHeader;

  @NonNull
  public final RelativeLayout emptyState;

  @NonNull
  public final FeatureListBinding featureSection;

  @NonNull
  public final HomeListBinding listSection;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public MainScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull NestedScrollView scrollContent,
      @NonNull IntervalClickListener sectionHeader, @NonNull RelativeLayout emptyState,
      @NonNull FeatureListBinding featureSection, @NonNull HomeListBinding listSection,
      @NonNull CustomSwipeRefreshLayout refreshLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.scrollContent = scrollContent;
    this.sectionHeader = sectionHeader;
    this.emptyState = emptyState;
    this.featureSection = featureSection;
    this.listSection = listSection;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
