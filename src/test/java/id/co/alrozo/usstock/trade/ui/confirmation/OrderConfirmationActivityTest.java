package id.co.alrozo.usstock.trade.ui.confirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.search.SearchNavigator;

import id.co.alrozo.Taps;
import id.co.alrozo.trade.R;
import id.co.alrozo.usstock.trade.ui.market.MarketOrderType;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Confirming a US-stock market order: the estimate is worked out at the stock's price less the fee, the order is sent, and the result screen follows. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmationActivityTest {
    private ActivityController<OrderConfirmationActivity> screen;

    @Before
    public void signedInWithTheMarketListLoaded() throws Exception {
        Taps.signIn();
        // The order form is reached from the market list (GET api/v1/asset), which prices the stocks.
        SearchNavigator.marketStocks.setValue(null);
        SearchNavigator.refresh(RuntimeEnvironment.getApplication());
        assertTrue(Taps.await(() -> SearchNavigator.marketStocks.getValue() != null));
    }

    /** As the market order form opens it: symbol, the typed amount, the side and the fee rate. */
    private OrderConfirmationActivity open(MarketOrderType side, String amount, String fee) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmationActivity.class)
                .putExtra("symbol", "AAPL")
                .putExtra("notional", amount)
                .putExtra("market_order_type", side)
                .putExtra("fee", fee);
        OrderConfirmationActivity activity = (screen = Robolectric.buildActivity(OrderConfirmationActivity.class, intent).setup()).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void aConfirmedBuyIsSentAndOpensTheResultWithTheEstimatedShares() throws Exception {
        // $125 with a 25% fee in it (a rate exact in binary): $25 fee, $100 buys half a share at $200.
        OrderConfirmationActivity activity = open(new MarketOrderType.Buy("buy"), "125", "0.25");
        assertEquals("Apple Inc. (AAPL)", ((TextView) activity.findViewById(R.id.tvStockName)).getText().toString());
        assertEquals("0.5 Shares", ((TextView) activity.findViewById(R.id.tvStockEst)).getText().toString());

        activity.findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No second order while this one is on its way.
        assertFalse(activity.findViewById(R.id.btnConfirm).isEnabled());
        assertTrue(Taps.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.usstock.trade.ui.result.OrderResultActivity", result.getComponent().getClassName());
        JSONObject contract = new JSONObject(result.getStringExtra("KEY_NAVIGATION"));
        assertEquals("AAPL", contract.getString("symbol"));
        assertEquals("buy", contract.getString("orderType"));
        assertEquals("0.5", contract.getString("orderId"));
        assertTrue(activity.findViewById(R.id.btnConfirm).isEnabled());
    }

    @Test
    public void aBuyShowsTheFeeAndTheSharesWorkedOutOnTheDecimalRate() {
        // $101 with a 1% fee in it: a $1 fee, and $100 buys half a share at $200. Worked out on
        // the double nearest 1%, the fee came to $0.99 and the shares to 0.50005.
        OrderConfirmationActivity activity = open(new MarketOrderType.Buy("buy"), "101", "0.01");
        assertNotNull(Taps.withExactText(activity.findViewById(R.id.customOrderDetail), "-$1"));
        assertEquals("0.5 Shares", ((TextView) activity.findViewById(R.id.tvStockEst)).getText().toString());
    }

    @Test
    public void aSellShowsTheProceedsLessTheFee() {
        // 3 shares at $200 is $600 (not "6E+2"), less the 3% fee of $18 (not $17.99, as on the double below 3%).
        OrderConfirmationActivity activity = open(new MarketOrderType.Sell("sell"), "3", "0.03");
        assertNotNull(Taps.withExactText(activity.findViewById(R.id.customOrderDetail), "$600"));
        assertEquals("$582", ((TextView) activity.findViewById(R.id.tvStockEst)).getText().toString());
    }

    /** The screen listens on the process-wide EventBus while started; one left open would take the next test's messages. */
    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
        screen = null;
    }
}
