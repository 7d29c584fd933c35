package os;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import databinding.LayoutHomeFooterBinding;
import databinding.LayoutHomeHeaderBinding;
import databinding.LayoutHomeMiddleBinding;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  /**
   * Passed apart from rootView and given no alias; both are CoordinatorLayouts, and getRoot
   * returns only rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final NestedScrollView scrollContent;

  /**
   * Holds a LayoutHomeFooterBinding and is aliased as rlFooterContentLite, while featureSection
   * holds the LayoutHomeHeaderBinding; go by the type when choosing which section to update.
   */
  @NonNull
  public final LayoutHomeFooterBinding sectionHeader;

  @NonNull
  public final RelativeLayout emptyState;

  @NonNull
  public final LayoutHomeHeaderBinding featureSection;

  @NonNull
  public final LayoutHomeMiddleBinding listSection;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /** The views under the ids of the lite home's layout (fragment_home_lite), as the home reads them. */
  @NonNull
  public final AppBarBinding appBarLayoutLite;

  @NonNull
  public final NestedScrollView nsvDaltaLio;

  @NonNull
  public final LayoutHomeFooterBinding rlFooterContentLite;

  @NonNull
  public final RelativeLayout rlHalving;

  @NonNull
  public final LayoutHomeHeaderBinding rlHeaderContentLite;

  @NonNull
  public final LayoutHomeMiddleBinding rlMiddleContentLite;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshHome;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvMessageHalving;

  public MainScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull NestedScrollView scrollContent,
      @NonNull LayoutHomeFooterBinding sectionHeader, @NonNull RelativeLayout emptyState,
      @NonNull LayoutHomeHeaderBinding featureSection, @NonNull LayoutHomeMiddleBinding listSection,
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
    // Aliases are copied from the constructor parameters, not from the fields, so the order of
    // these assignments does not matter; each alias stays equal to its field because all fields
    // are final.
    this.appBarLayoutLite = appBar;
    this.nsvDaltaLio = scrollContent;
    this.rlFooterContentLite = sectionHeader;
    this.rlHalving = emptyState;
    this.rlHeaderContentLite = featureSection;
    this.rlMiddleContentLite = listSection;
    this.swipeRefreshHome = refreshLayout;
    this.tvCountDown = titleText;
    this.tvMessageHalving = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
