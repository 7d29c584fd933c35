/*
 * Drives the trade-history filter screen under Robolectric. Each test opens the screen with a
 * filter contract serialized to JSON, then taps rows or buttons. It then reads either the
 * FilterInfo the screen put in its result intent under KEY_FILTER_INFO, or the intent the screen
 * started. The main looper is idled after setup and after row clicks, so posted work has run
 * before any view is read.
 */
package id.co.alrozo.usstock.history.ui.history_trade.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.FilterInfo;
import app.navigation.FilterTradeContract;
import app.navigation2.NavigationHelper;
import id.co.alrozo.Taps;

import id.co.alrozo.usstock_history.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Filtering the trade history: the picked side goes back to the history, reset gives the default filter, and the stock row opens the stock picker. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that every row of the lists is laid out.
@Config(qualifiers = "h2000dp")
public class FilterTradeActivityTest {
    /** As the trade history's filter button opens it: the current symbol, type and dates. */
    private static FilterTradeActivity open(String symbol) {
        // The contract's JSON is the screen's only input. Its first argument is the symbol and its
        // third and fifth are the start and end millis, which lie 500,000,000 ms (under six days)
        // apart.
        Intent intent = NavigationHelper.buildIntent(RuntimeEnvironment.getApplication(),
                "id.co.alrozo.usstock.history.ui.history_trade.filter.FilterTradeActivity",
                new FilterTradeContract(symbol, null, 1_700_000_000_000L, null, 1_700_500_000_000L).toJSON());
        FilterTradeActivity activity = Robolectric.buildActivity(FilterTradeActivity.class, intent).setup().get();
        // Idling runs what setup posted to the main thread, so the type list has its rows before a
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aPickedSideIsReturnedAsTheFilter() {
        FilterTradeActivity activity = open("AAPL");
        RecyclerView types = activity.findViewById(R.id.rvType);
        // Row 1 is the sell side, as the returned type parameter shows. The idle after the click
        // lets the selection's posted updates land before the submit button is checked.
        types.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.btnSubmit).isEnabled());
        activity.findViewById(R.id.btnSubmit).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        FilterInfo filter = (FilterInfo) shadowOf(activity).getResultIntent().getSerializableExtra("KEY_FILTER_INFO");
        // The symbol and start date come back just as the contract gave them, so submitting a side
        // leaves them as they were.
        assertEquals("sell", filter.getTypeParamApi());
        assertEquals("AAPL", filter.getStockSymbol());
        assertEquals(Long.valueOf(1_700_000_000_000L), filter.getStartDate());
    }

    @Test
    public void allSidesAreSentAsNoSideFilter() {
        FilterTradeActivity activity = open(null);
        RecyclerView types = activity.findViewById(R.id.rvType);
        // Row 2 picks both sides, which the next assertions check.
        types.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnSubmit).performClick();
        FilterInfo filter = (FilterInfo) shadowOf(activity).getResultIntent().getSerializableExtra("KEY_FILTER_INFO");
        // Both sides: no side parameter, but a side shown as picked.
        assertNull(filter.getTypeParamApi());
        // The display name still starts with the buy label, so both sides are named in the result
        // even though the type parameter is null.
        assertTrue(filter.getTypeDisplayName().startsWith(activity.getString(R.string.history_filter_transaction_type_buy)));
    }

    @Test
    public void resetReturnsTheLastThirtyDaysWithNoStockOrSide() {
        FilterTradeActivity activity = open("AAPL");
        // Reset sets a result with no submit click, as the assertions that follow rely on.
        activity.findViewById(R.id.btnReset).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        FilterInfo filter = (FilterInfo) shadowOf(activity).getResultIntent().getSerializableExtra("KEY_FILTER_INFO");
        assertNull(filter.getStockSymbol());
        assertNull(filter.getTypeParamApi());
        // Integer division drops the part-day. Any span from 29 up to just under 30 days of
        // milliseconds, such as 2,557,440,000 ms (29.6 days), gives 29.
        long days = (filter.getEndDate() - filter.getStartDate()) / 86_400_000L;
        assertEquals(29, days);
    }

    @Test
    @Config(qualifiers = "h470dp") // the default screen: the stock field is scrolled to (before: 0 high below the bottom)
    public void theStockRowOpensTheStockPickerWithTheCurrentSymbol() throws Exception {
        FilterTradeActivity activity = open("AAPL");
        // Idling for a second lets the scroll to the stock field finish on the shorter screen, so
        // the tap lands on a view that is on screen.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(activity.findViewById(R.id.tvObveBex)));
        // The row starts the picker instead of finishing the filter, and the picker's
        // KEY_NAVIGATION JSON carries the current symbol.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.usstock.history.ui.history_trade.stock.StockActivity", next.getComponent().getClassName());
        assertTrue(next.getStringExtra("KEY_NAVIGATION").contains("AAPL"));
    }
}
