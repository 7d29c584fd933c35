package id.co.alrozo.usstock.market.market_search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchNavigator;

import database2.PrefsHelper;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.usstock.common.component.market_list.MarketListFragmentComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** US-stock search: the stocks that match the typed text, or a not-found notice; the recent searches open a stock again, and can be cleared. */
@RunWith(RobolectricTestRunner.class)
public class MarketSearchStockActivityTest {
    @Before
    public void twoRecentSearches() {
        PrefsHelper.SharedPrefsCache.get(RuntimeEnvironment.getApplication(), "cache_data").edit()
                .putString("SHARED_PREF_KEY_STOCK_SEARCH_HISTORY", "{\"value\":[{\"id\":\"1\",\"symbol\":\"TSLA\"},{\"id\":\"2\",\"symbol\":\"AAPL\"}]}")
                .commit();
    }

    @Test
    public void aRecentSearchOpensThatStock() {
        MarketSearchStockActivity activity = Robolectric.buildActivity(MarketSearchStockActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clStockHistory).getVisibility());
        RecyclerView history = activity.findViewById(R.id.rvHistorySearch);
        View aapl = history.getChildAt(1);
        assertEquals("AAPL", ((TextView) aapl.findViewById(R.id.tvTitle)).getText().toString());
        aapl.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity", detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("KEY_NAVIGATION").contains("AAPL"));
    }

    @Test
    public void aSearchListsTheStocksThatMatchOrSaysNoneDo() throws Exception {
        Taps.signIn();
        SearchNavigator.refresh(RuntimeEnvironment.getApplication());
        assertTrue(Taps.await(() -> SearchNavigator.marketStocks.getValue() != null));
        MarketSearchStockActivity activity = Robolectric.buildActivity(MarketSearchStockActivity.class).setup().get();
        View list = activity.getStockListProvider().requireView();
        // None matches: the not-found texts alone (before: the rows stayed beside them).
        ((TextView) activity.findViewById(R.id.etSearch)).setText("zzz");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Taps.withExactText(list, "Market not found").isShown());
        assertFalse(list.findViewById(R.id.rvAssetStock).isShown());
        // TSLA matches: its row alone (before: "Market not found" and "Try again" stayed beside it).
        ((TextView) activity.findViewById(R.id.etSearch)).setText("tsl");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Taps.withExactText(list.findViewById(R.id.rvAssetStock), "TSLA").isShown());
        for (int id : new int[] {R.id.tvTitleEmpty, R.id.tvDescEmpty, R.id.btnTryAgain}) assertFalse(list.findViewById(id).isShown());
    }

    @Test
    public void clearingTheRecentSearchesHidesThem() {
        MarketSearchStockActivity activity = Robolectric.buildActivity(MarketSearchStockActivity.class).setup().get();
        // Before: "Delete history search".
        assertEquals("Clear all", ((TextView) activity.findViewById(R.id.tvDeleteHistorySearch)).getText().toString());
        activity.findViewById(R.id.tvDeleteHistorySearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.clStockHistory).getVisibility());
        // Its title, clear and chips go with it (before: they stayed).
        for (int id : new int[] {R.id.tvTitleStockHistorySearch, R.id.tvDeleteHistorySearch, R.id.rvHistorySearch}) assertFalse(activity.findViewById(id).isShown());
        // Cleared for good: the next search starts without them.
        MarketSearchStockActivity next = Robolectric.buildActivity(MarketSearchStockActivity.class).setup().get();
        assertEquals(View.GONE, next.findViewById(R.id.clStockHistory).getVisibility());
    }

    @Test
    public void aRotatedSearchHoldsOneStockList() {
        ActivityController<MarketSearchStockActivity> controller = Robolectric.buildActivity(MarketSearchStockActivity.class).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Before: the restored list and a new one lay one over the other.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MarketListFragmentComponent).count());
    }
}
