/*
 * Serves both as a tab-title strategy for TabLayoutMediator and as a pull-to-refresh callback,
 * with kind and host selecting the owner. For tab setup, kind 0 reads titles from the earn
 * screen's tab adapter, and any other kind reads them from the portfolio detail screen's adapter.
 * In both cases the tab's position is the index into the titles. onRefresh ignores kind, treats
 * the host as the portfolio fragment and re-runs its filter.
 */
package app.earn;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.earn.ui.EarnActivity;
import id.co.alrozo.feature.earn.ui.detail.DetailPortofolioActivity;
import id.co.alrozo.feature.earn.ui.landing.portofolio.PortofolioFragment;
import tabs.FragmentTabAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class TabAndRefreshListener implements TabLayoutMediator.TabConfigurationStrategy,
    CustomSwipeRefreshLayout.OnRefreshListener {
  // Selects which owner this callback serves.
  public final int kind;
  public final Object host;

  public TabAndRefreshListener(Object obj, int i) {
    this.kind = i;
    this.host = obj;
  }

  @Override
  public final void onConfigureTab(TabLayout.Tab tab, int i) {
    switch (this.kind) {
      case 0:
        EarnActivity earnActivity = (EarnActivity) this.host;
        int tabIndex = EarnActivity.DEFAULT_TAB_INDEX;
        Intrinsics.checkNotNullParameter(earnActivity, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        FragmentTabAdapter fragmentTabAdapter = earnActivity.tabEarnAdapter;
        if (fragmentTabAdapter != null) {
          // The adapter must already be assigned when the mediator configures tabs, and titles
          // needs one entry per position: position 2, for example, needs at least three titles.
          tab.setText(fragmentTabAdapter.titles.get(i));
          return;
        } else {
          // An unassigned adapter field raises Kotlin's uninitialized-property exception naming
          // tabEarnAdapter. The throw null that follows only ends the branch, since the call
          // before it always throws.
          Intrinsics.throwUninitializedPropertyAccessException("tabEarnAdapter");
          throw null;
        }
      default:
        DetailPortofolioActivity detailPortofolioActivity = (DetailPortofolioActivity) this.host;
        int detailIndex = DetailPortofolioActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(detailPortofolioActivity, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        FragmentTabAdapter detailTabAdapter = detailPortofolioActivity.tabDetailAdapter;
        if (detailTabAdapter != null) {
          tab.setText(detailTabAdapter.titles.get(i));
          return;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("tabDetailAdapter");
          throw null;
        }
    }
  }

  @Override
  public final void onRefresh() {
    PortofolioFragment portofolioFragment = (PortofolioFragment) this.host;
    int i = PortofolioFragment.DEFAULT_POSITION;
    Intrinsics.checkNotNullParameter(portofolioFragment, "this$0");
    portofolioFragment.refreshFilter();
  }
}
