/*
 * Implements two unrelated callbacks over one owner, so each instance can serve only one of them.
 * As a tab strategy it reads tab titles from a MarketDetailActivity's pager adapter. As a chart
 * callback it parses the candle JSON with the Gson of a MarketDetailActivityViewModel. It then
 * publishes ApiResult.Success with the list, or ApiResult.Failure with a fixed message, into
 * indicatorResult.
 */
package app.market2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import app.api4.ApiResult;
import app.chart.ChartLoader;
import app.sheet.PageFragmentAdapter;

import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity;
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivityViewModel;
import id.co.alrozo.feature.market.detail.lite.ui.CandleListTypeToken;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MarketChartCallback implements TabLayoutMediator.TabConfigurationStrategy, ChartLoader.ResponseCallback {
    // A MarketDetailActivity for tab titles, or a MarketDetailActivityViewModel for chart responses.
    public final Object owner;

    public MarketChartCallback(Object obj) {
        this.owner = obj;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        MarketDetailActivity marketDetailActivity = (MarketDetailActivity) this.owner;
        int defaultState = MarketDetailActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(marketDetailActivity, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        PageFragmentAdapter pageFragmentAdapter = marketDetailActivity.pagerAdapter;
        if (pageFragmentAdapter != null) {
            // Position must fall within the titles list or get throws; for example, tab 2 shows
            // titles.get(2).
            tab.setText((String) pageFragmentAdapter.titles.get(position));
        } else {
            // An unset pagerAdapter throws here, so tabs must be configured only after the adapter
            // is assigned.
            Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
            throw null;
        }
    }

    @Override
    public final void onChartResponse(String response, boolean success) {
        MarketDetailActivityViewModel marketDetailActivityViewModel = (MarketDetailActivityViewModel) this.owner;
        Intrinsics.checkNotNullParameter(marketDetailActivityViewModel, "this$0");
        try {
            if (success) {
                // CandleListTypeToken supplies the generic list type, so Gson builds typed
                // elements rather than plain maps.
                Object fromJson = marketDetailActivityViewModel.getGson().fromJson(response, new CandleListTypeToken().getType());
                // Gson returns null for empty input or the literal null; this check then throws,
                // and the catch turns that into the same Failure.
                Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(response, userListType)");
                marketDetailActivityViewModel.indicatorResult.setValue(new ApiResult.Success<>((ArrayList) fromJson));
                return;
            }
            marketDetailActivityViewModel.indicatorResult.setValue(new ApiResult.Failure<>("Candle Stick chart failed to load"));
        } catch (Exception e) {
            // Malformed JSON and a null result both end here and give the same message as an
            // unsuccessful response.
            e.printStackTrace();
            marketDetailActivityViewModel.indicatorResult.setValue(new ApiResult.Failure<>("Candle Stick chart failed to load"));
        }
    }
}
