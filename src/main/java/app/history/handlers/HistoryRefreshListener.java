/*
 * Serves three kinds of host through three callback interfaces, and the callback that fires
 * decides the host type. onConfigureTab names tabs for HistoryMainStockActivity, onActivityResult
 * hands a filter result to HistoryNtaFragment, and onRefresh reloads HistoryConversionFragment
 * from its first page. The instance must be registered only for the callback matching its host, or
 * the cast throws ClassCastException.
 */
package app.history.handlers;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.usstock.history.ui.history_conversion.HistoryConversionFragment;
import id.co.alrozo.usstock.history.ui.history_main.HistoryMainStockActivity;
import id.co.alrozo.usstock.history.ui.history_nta.HistoryNtaFragment;

import app.history5.ConversionHistoryAdapter;
import tabs.FragmentTabAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryRefreshListener implements CustomSwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<ActivityResult> {
    public final Object host;

    public HistoryRefreshListener(Object host) {
        this.host = host;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        HistoryMainStockActivity historyMainStockActivity = (HistoryMainStockActivity) this.host;
        int initialIndex = HistoryMainStockActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(historyMainStockActivity, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        FragmentTabAdapter fragmentTabAdapter = historyMainStockActivity.tabPagerAdapter;
        // The tab adapter must be set before tabs are configured; if it is not, this throws with
        // the name "tabTrxHistory".
        if (fragmentTabAdapter != null) {
            // Titles are read by tab position, so the list needs at least as many entries as there
            // are tabs.
            tab.setText(fragmentTabAdapter.titles.get(position));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tabTrxHistory");
            throw null;
        }
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Passes the result unchanged to the fragment's static handler.
        HistoryNtaFragment.onFilterResult((HistoryNtaFragment) this.host, (ActivityResult) result);
    }

    @Override
    public final void onRefresh() {
        HistoryConversionFragment historyConversionFragment = (HistoryConversionFragment) this.host;
        int initialValue = HistoryConversionFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(historyConversionFragment, "this$0");
        // Paging state goes back to page 1 with both flags cleared before loadHistory runs, so the
        // reload starts from the first page and is not blocked as the last page or as a load
        // already in progress.
        historyConversionFragment.historyItems.clear();
        historyConversionFragment.isLastPage = false;
        historyConversionFragment.isLoadingMore = false;
        historyConversionFragment.page = 1;
        ConversionHistoryAdapter conversionHistoryAdapter = historyConversionFragment.historyAdapter;
        // An adapter that was never set throws with the name "_adapter" before the list is
        // touched.
        if (conversionHistoryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_adapter");
            throw null;
        }
        // A null list empties the adapter, so stale rows vanish while the loading state shows.
        conversionHistoryAdapter.submitList(null);
        historyConversionFragment.showState("loading");
        historyConversionFragment.loadHistory();
    }
}
