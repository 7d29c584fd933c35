/*
 * Checks TradeDetailActivity twice: once given a trade as JSON text nested in the navigation
 * contract's orderId field, and once given no contract. open() builds the activity, takes it to
 * resumed and idles the main looper for a second, so views and fragments are read only after
 * posted work has run. Each test reads the outcome from the bound text views and the clipboard, or
 * from whether the fragment tagged DialogFailedLoadHistoryDetail exists.
 */
package id.co.alrozo.feature.fund.history.ui.tradedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;

import id.co.alrozo.R;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A trade of the history: the row's trade is shown and its id copied; a screen opened without a trade offers the failed-load dialog. */
@RunWith(RobolectricTestRunner.class)
public class TradeDetailActivityTest {
    /** Opened as the trade tab opens a row: the row's JSON as the contract's orderId. */
    private static TradeDetailActivity open(String navigation) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeDetailActivity.class);
        // A null argument leaves the extra out entirely, which is the case the failed-load test
        // drives.
        if (navigation != null) intent.putExtra("KEY_NAVIGATION", navigation);
        // get() returns the activity after setup() has taken it to resumed.
        TradeDetailActivity detail = Robolectric.buildActivity(TradeDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return detail;
    }

    @Test
    public void theTradeOfTheRowIsShownAndItsIdCopied() {
        String trade = "{\"history_type\":\"buy_coin\",\"coin\":\"Bitcoin\",\"unit\":\"btc\",\"amount_asset\":\"0.0021\","
                + "\"amount_idr\":\"3500000\",\"amount_idr_before\":\"3500000\",\"price\":\"1650000000\",\"pair\":\"btc_idr\","
                + "\"fee\":\"10500\",\"tid\":\"T-88213\",\"method\":\"Market\",\"submit_time\":\"1765800000\",\"success_time\":\"1765800005\"}";
        // Gson serialises the map, so the trade JSON becomes an escaped string value inside an
        // outer JSON object.
        TradeDetailActivity detail = open(new Gson().toJson(Map.of("orderId", trade)));
        // The name joins the coin field with the unit in capitals: Bitcoin and btc give Bitcoin
        // (BTC).
        assertEquals("Bitcoin (BTC)", ((TextView) detail.findViewById(R.id.tvCoinName)).getText().toString());
        assertEquals("T-88213", ((TextView) detail.findViewById(R.id.tvTrxId)).getText().toString());
        assertEquals("Market", ((TextView) detail.findViewById(R.id.tvMetdod)).getText().toString());
        // The coin received, the price's unit and the total's currency as the screen means them, beside the price's label.
        assertEquals("0.0021 btc", ((TextView) detail.findViewById(R.id.tvReceivedAmount)).getText().toString());
        assertEquals("/ 1 btc", ((TextView) detail.findViewById(R.id.tvOneUnit)).getText().toString());
        assertEquals("Total in IDR", ((TextView) detail.findViewById(R.id.tvTotalAssetLabel)).getText().toString());
        assertEquals("Price", ((TextView) detail.findViewById(R.id.tvCoinPriceLabel)).getText().toString());
        // performClick calls the click listener directly, with no touch dispatch and no check that
        // the view is on screen.
        detail.findViewById(R.id.tvCopyTrxID).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("T-88213", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A null lookup here shows that a well-formed trade does not also raise the failed-load
        // dialog.
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("DialogFailedLoadHistoryDetail"));
    }

    @Test
    public void withoutATradeTheFailedLoadDialogIsShown() {
        TradeDetailActivity detail = open(null);
        // With no contract the dialog is found by its tag after the looper has idled.
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("DialogFailedLoadHistoryDetail"));
    }
}
