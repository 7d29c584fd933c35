/*
 * Drives the stock picker of the trade-history filter under Robolectric. The picker's rows come
 * from the shared SearchNavigator market list. Before each test that list is cleared and refreshed
 * after sign-in, and the test waits until it is non-null. Each test opens the picker with a JSON
 * model naming the previous pick and waits for three rows. It then taps a row or types into the
 * search field, and checks the result intent or which views are visible.
 */
package id.co.alrozo.usstock.history.ui.history_trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.navigation2.NavigationHelper;
import app.search.SearchNavigator;

import id.co.alrozo.Taps;
import id.co.alrozo.usstock_history.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Picking the stock of the trade-history filter: the stocks come from the market list, a search narrows them, and the tapped one goes back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StockActivityTest {
    @Before
    public void theMarketListIsLoaded() throws Exception {
        Taps.signIn();
        // The US-stock screens load the market list (GET api/v1/asset) before the history's filter is reached.
        SearchNavigator.marketStocks.setValue(null);
        // Clearing the value first makes the wait below pass only on a list loaded for this test,
        // not on one left by an earlier test.
        SearchNavigator.refresh(RuntimeEnvironment.getApplication());
        Taps.await(() -> SearchNavigator.marketStocks.getValue() != null);
        assertTrue(SearchNavigator.marketStocks.getValue() != null);
    }

    /** As the trade filter's stock row opens it, with the symbol picked before. */
    private static StockActivity open() throws Exception {
        // The tradeId field carries the symbol picked before, TSLA, which decides the ticked row.
        Intent intent = NavigationHelper.createModelIntent(RuntimeEnvironment.getApplication(),
                "id.co.alrozo.usstock.history.ui.history_trade.stock.StockActivity", "{\"tradeId\":\"TSLA\"}");
        StockActivity activity = Robolectric.buildActivity(StockActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvViewAsset);
        // The wait for exactly three rows holds the test until the market list has reached the
        // list's adapter.
        Taps.await(() -> list.getChildCount() == 3);
        return activity;
    }

    private static String symbol(RecyclerView list, int row) {
        // Reads the shown symbol of a laid-out row. Child indexes count only views that exist, and
        // the tall screen makes every row exist.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvStockName)).getText().toString();
    }

    @Test
    public void theTappedStockIsReturnedAndThePreviousPickIsTicked() throws Exception {
        StockActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rvViewAsset);
        assertEquals("AAPL", symbol(list, 0));
        // Row 1 holds TSLA, the symbol passed in, so only its check mark shows.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ivCheckedStock).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.ivCheckedStock).getVisibility());
        // A tap finishes the picker at once, with the symbol under key_symbol and no submit step.
        list.getChildAt(2).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("MSFT", shadowOf(activity).getResultIntent().getStringExtra("key_symbol"));
    }

    @Test
    public void aSearchNarrowsTheListByNameAndNoMatchShowsTheEmptyState() throws Exception {
        StockActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rvViewAsset);
        ((EditText) activity.findViewById(R.id.etSearchFilterAsset)).setText("tesla");
        // The search "tesla" is not a symbol, so it matches by name and leaves one row.
        assertTrue(Taps.await(() -> list.getChildCount() == 1));
        assertEquals("TSLA", symbol(list, 0));
        ((EditText) activity.findViewById(R.id.etSearchFilterAsset)).setText("xyz");
        // With no match the list is hidden instead of left empty, and the empty-state layout is
        // shown in its place.
        assertTrue(Taps.await(() -> list.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llHistoryEmpty).getVisibility());
    }
}
