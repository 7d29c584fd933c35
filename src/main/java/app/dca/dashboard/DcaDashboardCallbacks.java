/*
 * Serves the dashboard activity as both its tab-label source and its pull-to-refresh handler. Each
 * tab takes its text from the bottom fragment tab adapter's titles list at the same position, and
 * a refresh asks the view model to reload, passing the activity in.
 */
package app.dca.dashboard;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity;

public final class DcaDashboardCallbacks implements CustomSwipeRefreshLayout.OnRefreshListener,
        TabLayoutMediator.TabConfigurationStrategy {
    public final DcaDashboardActivity activity;

    public DcaDashboardCallbacks(DcaDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        tab.setText(activity.bottomFragmentTabAdapter.titles.get(i));
    }

    @Override
    public void onRefresh() {
        activity.getViewModel();
        activity.getViewModel().refresh(activity);
    }
}
