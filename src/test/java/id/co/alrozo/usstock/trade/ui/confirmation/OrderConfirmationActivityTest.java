package id.co.alrozo.usstock.trade.ui.confirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.mock.engine.MarketOrderResponse;
import app.search.SearchNavigator;

import id.co.alrozo.Taps;
import id.co.alrozo.trade.R;
import id.co.alrozo.usstock.history.ui.history_trade.detail.HistoryDetailTradeActivity;
import id.co.alrozo.usstock.trade.ui.market.MarketOrderType;
import id.co.alrozo.usstock.trade.ui.result.OrderResultActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Confirming a US-stock market order: the estimate is worked out at the stock's price less the fee, the order is sent, and the result screen follows, showing that order; its detail shows what was sent and its cancel closes it, with nothing filled and so no fee or amount. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmationActivityTest {
    private final List<ActivityController<?>> screens = new ArrayList<>();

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
        return open("AAPL", side, amount, fee);
    }

    private OrderConfirmationActivity open(String symbol, MarketOrderType side, String amount, String fee) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmationActivity.class)
                .putExtra("symbol", symbol)
                .putExtra("notional", amount)
                .putExtra("market_order_type", side)
                .putExtra("fee", fee);
        OrderConfirmationActivity activity = opened(Robolectric.buildActivity(OrderConfirmationActivity.class, intent));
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
        Intent result = Taps.started(id.co.alrozo.usstock.trade.ui.result.OrderResultActivity.class);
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

    @Test
    public void eachOrderEndsOnAResultOfItsOwnWhoseDetailShowsWhatWasSentAndACancelClosesIt() throws Exception {
        // $424.20 of MSFT at $420 with the trade config's 1% fee in it: a $4.20 fee, one share for $420.
        HistoryDetailTradeActivity buy = placed("MSFT", new MarketOrderType.Buy("buy"), "424.2", "Microsoft Corporation (MSFT)", "Buy MSFT");
        assertNotNull(Taps.withExactText(rows(buy), "4.2"));
        assertNotNull(Taps.withExactText(rows(buy), "420"));
        // 2.5 TSLA at $240 is $600, less its $6 fee.
        HistoryDetailTradeActivity sell = placed("TSLA", new MarketOrderType.Sell("sell"), "2.5", "Tesla, Inc. (TSLA)", "Sell TSLA");
        assertNotNull(Taps.withExactText(rows(sell), "2.5"));
        assertNotNull(Taps.withExactText(rows(sell), "6"));
        assertNotNull(Taps.withExactText(rows(sell), "594"));
        assertFalse(text(buy, id.co.alrozo.usstock_history.R.id.tvValueTradeIdCopy).equals(text(sell, id.co.alrozo.usstock_history.R.id.tvValueTradeIdCopy)));

        // The sell's cancel, confirmed in its dialog, closes it: the detail reloads it cancelled, with no cancel button.
        Taps.click(sell.findViewById(id.co.alrozo.usstock_history.R.id.btnCancelOrder));
        String cancel = sell.getString(id.co.alrozo.usstock_history.R.string.history_transaction_cancel_order);
        for (Fragment dialog : sell.getSupportFragmentManager().getFragments()) {
            if (dialog instanceof DialogFragment) Taps.click(button(((DialogFragment) dialog).getDialog().getWindow().getDecorView(), cancel));
        }
        assertTrue(Taps.await(() -> Taps.withExactText(rows(sell), "Canceled") != null));
        assertEquals(View.GONE, sell.findViewById(id.co.alrozo.usstock_history.R.id.btnCancelOrder).getVisibility());
        // Nothing was filled: no average price, fee or amount (before: the $6 fee and $594 estimated when it was placed stayed).
        for (String label : new String[] {"Average Price", "Service Fee", "Amount"}) assertTrue(label, labelled((ViewGroup) rows(sell), label, "0"));
        assertNotNull(Taps.withExactText(rows(buy), "Accepted"));
    }

    /** Confirms the order, opens the result screen that the confirmation starts and checks it (pending, the stock and estimate confirmed), then the detail its See detail opens, once shown. */
    private HistoryDetailTradeActivity placed(String symbol, MarketOrderType side, String amount, String name, String title) throws Exception {
        OrderConfirmationActivity activity = open(symbol, side, amount, "0.01");
        String estimate = text(activity, R.id.tvStockEst);
        activity.findViewById(R.id.btnConfirm).performClick();
        OrderResultActivity result = opened(Robolectric.buildActivity(OrderResultActivity.class, Taps.started(OrderResultActivity.class)));
        assertTrue(Taps.await(() -> result.isFinishing() || result.findViewById(R.id.svRoot).getVisibility() == View.VISIBLE));
        assertFalse(result.isFinishing());
        assertEquals(result.getString(R.string.order_will_be_processed_when_the_market_is_open), text(result, R.id.tvTitle));
        assertEquals(name, text(result, R.id.tvStockName));
        assertEquals(estimate, text(result, R.id.tvEstTotal));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(result.findViewById(R.id.btnSeeDetail)));
        HistoryDetailTradeActivity detail = opened(Robolectric.buildActivity(HistoryDetailTradeActivity.class, shadowOf(result).getNextStartedActivity()));
        assertTrue(Taps.await(() -> Taps.withExactText(detail.getWindow().getDecorView(), title) != null));
        assertFalse(text(detail, id.co.alrozo.usstock_history.R.id.tvValueTradeIdCopy).equals("1"));
        return detail;
    }

    private <T extends android.app.Activity> T opened(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    /** Whether a row of the detail reads the label and the value. */
    private static boolean labelled(ViewGroup rows, String label, String value) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Taps.withExactText(rows.getChildAt(i), label) != null && Taps.withExactText(rows.getChildAt(i), value) != null) return true;
        }
        return false;
    }

    private static View rows(HistoryDetailTradeActivity detail) {
        return detail.findViewById(id.co.alrozo.usstock_history.R.id.customHistoryDetail);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = button(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The screens listen on the process-wide EventBus while started; one left open would take the next test's messages. The orders placed go with them. */
    @After
    public void close() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
        MarketOrderResponse.Companion.getOrders().clear();
    }
}
