package id.co.alrozo.usstock.history.ui.history_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.datepicker.DatePickerBottomSheet;
import app.mock.engine.MarketOrderResponse;
import app.navigation.HistoryMainStockContract;
import app.navigation2.NavigationHelper;
import app.search.SearchNavigator;

import id.co.alrozo.Taps;
import id.co.alrozo.usstock.common.component.datepicker.StockRangeDatePicker;
import id.co.alrozo.usstock.history.ui.history_conversion.HistoryConversionFragment;
import id.co.alrozo.usstock.history.ui.history_conversion.detail.HistoryDetailConversionActivity;
import id.co.alrozo.usstock.history.ui.history_conversion.filter.FilterConversionActivity;
import id.co.alrozo.usstock.history.ui.history_trade.detail.HistoryDetailTradeActivity;
import id.co.alrozo.usstock.history.ui.history_trade.filter.FilterTradeActivity;
import id.co.alrozo.usstock_history.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNumberPicker;

/** The US-stock history: the conversion tab lists the conversions of both types and each opens its own detail, and those of the days picked in its filter alone; the tabs read their titles; the NTA tab lists the stock events; no list shows a spinner once loaded; opened from a stock, it lands on the order tab with the open orders, dated by their day, under the market's notice; its order history lists the closed orders newest first, each opening its detail, and the stock's, another stock's once picked in the filter. */
@RunWith(RobolectricTestRunner.class)
public class HistoryMainStockActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    private static HistoryMainStockActivity open(HistoryMainStockContract contract) {
        Intent intent = NavigationHelper.createModelIntent(RuntimeEnvironment.getApplication(),
                "id.co.alrozo.usstock.history.ui.history_main.HistoryMainStockActivity", contract.toJSON());
        return Robolectric.buildActivity(HistoryMainStockActivity.class, intent).setup().get();
    }

    /** The first shown view with this id, or null. */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theConversionTabListsTheConversionsAndOpensOnesDetail() throws Exception {
        // As the portfolio's history button opens it.
        HistoryMainStockActivity activity = open(new HistoryMainStockContract());
        View root = activity.getWindow().getDecorView();
        assertTrue(Taps.await(() -> shown(root, R.id.tvConversionIDValue) != null));
        assertEquals(0, ((ViewPager2) activity.findViewById(R.id.vpTrxHistory)).getCurrentItem());
        // Both types (conversion-history.json), newest first: $10 to Rp158.000 (id 2), then Rp250.000 to $15.62 (id 1).
        View usdIdr = row(shown(root, R.id.tvConversionIDValue));
        View list = (View) usdIdr.getParent();
        View idrUsd = row(Taps.withExactText(list, "1"));
        assertEquals("2", text(usdIdr, R.id.tvConversionIDValue));
        assertTrue(text(usdIdr, R.id.tvMoveAmount).startsWith("$10"));
        assertTrue(text(usdIdr, R.id.tvReceiveAmount).startsWith("Rp158"));
        assertEquals("1", text(idrUsd, R.id.tvConversionIDValue));
        assertTrue(text(idrUsd, R.id.tvMoveLabel).endsWith("IDR"));
        assertTrue(text(idrUsd, R.id.tvReceiveAmount).startsWith("$15"));

        // Each opens its own detail (before: every fixture conversion was id 1, the IDR to USD one).
        for (View conversion : new View[] {usdIdr, idrUsd}) {
            String id = text(conversion, R.id.tvConversionIDValue);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            conversion.findViewById(R.id.tvSeeDetail).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("id.co.alrozo.usstock.history.ui.history_conversion.detail.HistoryDetailConversionActivity",
                    next.getComponent().getClassName());
            assertTrue(next.getStringExtra("KEY_NAVIGATION").contains("\"id\":\"" + id + "\""));
            ActivityController<HistoryDetailConversionActivity> detail = Robolectric.buildActivity(HistoryDetailConversionActivity.class, next).setup();
            View page = detail.get().getWindow().getDecorView();
            assertTrue(id, Taps.await(() -> id.contentEquals(((TextView) detail.get().findViewById(R.id.tvValueConversionIDCopy)).getText())));
            // The amount received: Rp158.000 for the USD to IDR one, $15.62 for the other.
            assertNotNull(Taps.withText(page, id.equals("2") ? "158.000" : "$15.62"));
            detail.pause().stop().destroy();
        }
    }

    /** Picks the day in the sheet that the date field opens, turning each wheel that must move as a user turns it, and taps its Ok. */
    public static void pickDay(TextView field, DatePickerBottomSheet sheet, Calendar day) {
        Taps.click(field);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NumberPicker[] wheels = {sheet.getBinding().yearPicker, sheet.getBinding().monthPicker, sheet.getBinding().pickerDay};
        for (NumberPicker wheel : wheels) {
            int value = wheel == wheels[0] ? day.get(Calendar.YEAR) : Arrays.asList(wheel.getDisplayedValues()).indexOf(wheel == wheels[1]
                    ? sheet.getMonthNames()[day.get(Calendar.MONTH)] : String.valueOf(day.get(Calendar.DATE)));
            assertTrue("the sheet offers no " + day.getTime(), value >= wheel.getMinValue() && value <= wheel.getMaxValue());
            int before = wheel.getValue();
            if (value == before) continue;
            wheel.setValue(value);
            NumberPicker.OnValueChangeListener turned = ((ShadowNumberPicker) Shadow.extract(wheel)).getOnValueChangeListener();
            if (turned != null) turned.onValueChange(wheel, before, value);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(sheet.getBinding().btOk);
    }

    @Test
    public void aRangePickedInTheFilterListsTheConversionsOfItsDaysAlone() throws Exception {
        HistoryMainStockActivity activity = open(new HistoryMainStockContract());
        View root = activity.getWindow().getDecorView();
        assertTrue(Taps.await(() -> shown(root, R.id.tvConversionIDValue) != null));
        ViewGroup list = (ViewGroup) row(shown(root, R.id.tvConversionIDValue)).getParent();
        assertTrue(Taps.await(() -> Taps.withExactText(list, "1") != null && Taps.withExactText(list, "2") != null));
        // The day of Rp250.000 to $15.62 (id 1), a day before $10 to Rp158.000 (id 2), as its row's header reads it.
        Calendar day = Calendar.getInstance();
        day.setTime(new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).parse(text(row(Taps.withExactText(list, "1")), R.id.tvDateHeaderItem)));

        // That day picked as the start and the end in the filter, of every type and status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImageView filterIcon = (ImageView) Taps.onScreen(activity.getSupportFragmentManager().getFragments().stream().filter(tab -> tab instanceof HistoryConversionFragment)
                .findFirst().get().requireView().findViewById(R.id.ivFilter));
        // The filter icon is drawn (before: 24 x 24 with no image, nothing to see).
        assertNotNull(filterIcon.getDrawable());
        Taps.click(filterIcon);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        ActivityController<FilterConversionActivity> filter = Robolectric.buildActivity(FilterConversionActivity.class, started.intent).setup();
        StockRangeDatePicker range = filter.get().findViewById(R.id.rpDate);
        pickDay(range.binding.startDateText, range.startSheet, day);
        pickDay(range.binding.endDateText, range.endSheet, day);
        Taps.tapClickable(Taps.withExactText(filter.get().findViewById(R.id.rvType), filter.get().getString(R.string.history_filter_conversion_type_all)));
        Taps.tapClickable(Taps.withExactText(filter.get().findViewById(R.id.rvStatus), filter.get().getString(R.string.history_filter_status_all)));
        Taps.click(filter.get().findViewById(R.id.btnSubmit));
        shadowOf(activity).receiveResult(started.intent, shadowOf(filter.get()).getResultCode(), shadowOf(filter.get()).getResultIntent());
        filter.pause().stop().destroy();
        // Id 1 alone (before: both, the range not heeded).
        assertTrue(Taps.await(() -> list.getChildCount() == 1 && Taps.withExactText(list, "1") != null));
        assertNull(Taps.withExactText(list, "2"));
        // The filter's labels side by side (before: each as wide as its list, the range alone shown).
        Taps.rowsAtOnce(activity.getSupportFragmentManager().getFragments().stream().filter(tab -> tab instanceof HistoryConversionFragment)
                .findFirst().get().requireView().findViewById(R.id.rvFilterInfo), 2);
    }

    @Test
    public void theNtaTabListsTheAccountsStockEventsWithTheirAmounts() throws Exception {
        // On its third tab (api/v1/nta: nta-history.json).
        HistoryMainStockActivity activity = open(new HistoryMainStockContract(null, "2"));
        View root = activity.getWindow().getDecorView();
        assertTrue(Taps.await(() -> Taps.withExactText(root, "Dividend AAPL") != null));
        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.vpTrxHistory)).getCurrentItem());
        // The tabs read their titles (before: none, and the third's title read "History transaction non-trade activity title").
        TabLayout tabs = activity.findViewById(R.id.tlTrxHistory);
        assertEquals("Conversion Orders Non-trade activity", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        assertNotNull(Taps.withExactText(root, "$2.50"));
        assertNotNull(Taps.withExactText(root, "Dividend tax AAPL"));
        assertNotNull(Taps.withExactText(root, "$0.38"));
        assertNotNull(Taps.withExactText(root, "Stock split TSLA"));
        // No spinner beside them (before: pbHistory stood outside the switcher that hides it).
        assertTrue(Taps.await(() -> shown(root, R.id.pbHistory) == null));
    }

    @Test
    public void openedFromAStockItLandsOnTheOrderTabWithTheOpenOrders() throws Exception {
        // As a stock's detail opens its history: the stock and the order tab.
        HistoryMainStockActivity activity = open(new HistoryMainStockContract("TSLA", "1"));
        View root = activity.getWindow().getDecorView();
        View open = activity.findViewById(R.id.rvOpenOrderHistory);
        assertTrue(Taps.await(() -> Taps.withExactText(open, "1") != null && Taps.withExactText(open, "4") != null));
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.vpTrxHistory)).getCurrentItem());
        assertTrue("a spinner beside the orders", Taps.await(() -> shown(root, R.id.pbHistory) == null));
        // history-trade.json's open orders, each naming its stock (before: one "BTC" order, 1000% filled):
        // a sell of 2 of the account's 4.5 TSLA shares, and a buy of MSFT for $250.
        View tsla = row(Taps.withExactText(open, "1"));
        assertTrue(text(tsla, R.id.tvAssetsLabel).endsWith("TSLA"));
        assertEquals("2 Shares", text(tsla, R.id.tvSharesAmount));
        View msft = row(Taps.withExactText(open, "4"));
        assertTrue(text(msft, R.id.tvAssetsLabel).endsWith("MSFT"));
        assertNotNull(Taps.withText(msft, "$250"));
        // The orders' day (history-trade.json: created 03:00:00.123 UTC, a fraction of milliseconds), moved on by whole days to the
        // last 03:00 UTC a day back or more (before: 15 January 2024).
        OffsetDateTime created = LocalDate.ofInstant(Instant.now().minus(Duration.ofHours(27)), ZoneOffset.UTC).atTime(3, 0, 0, 123_000_000).atOffset(ZoneOffset.UTC);
        assertEquals(new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(Date.from(created.toInstant())),
                ((TextView) shown(open, R.id.tvDateHeaderItem)).getText().toString());
        // The market's notice (market-info.json) over the orders.
        assertTrue(((TextView) shown(root, R.id.tvMarketInfoDesc)).getText().toString().startsWith("The US market is open from 09:30"));
    }

    @Test
    public void theOpenOrdersOfOneDayStandUnderOneHeader() throws Exception {
        HistoryMainStockActivity activity = open(new HistoryMainStockContract("TSLA", "1"));
        View open = activity.findViewById(R.id.rvOpenOrderHistory);
        assertTrue(Taps.await(() -> Taps.withExactText(open, "1") != null && Taps.withExactText(open, "4") != null));
        // history-trade.json's two waiting orders, created the same day: its header once, over the first (before: again over
        // the second, the first dated by its fill time, which it lacks, so by now).
        int first = row(Taps.withExactText(open, "1")).findViewById(R.id.tvDateHeaderItem).getVisibility();
        int second = row(Taps.withExactText(open, "4")).findViewById(R.id.tvDateHeaderItem).getVisibility();
        assertEquals(1, (first == View.VISIBLE ? 1 : 0) + (second == View.VISIBLE ? 1 : 0));
    }

    /** Whether a row of the detail reads the label and the value. */
    private static boolean labelled(ViewGroup rows, String label, String value) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Taps.withExactText(rows.getChildAt(i), label) != null && Taps.withExactText(rows.getChildAt(i), value) != null) return true;
        }
        return false;
    }

    @Test
    public void theOrderHistoryListsTheClosedOrdersNewestFirstEachUnderItsOwnDayAndOpensTheirDetail() throws Exception {
        // An MSFT buy of $61.25 placed and cancelled in the run (today), with history-trade-closed.json's TSLA cancel (3) and, a day before, AAPL buy (2).
        String own = new JSONObject(MarketOrderResponse.Companion.placed("{}", "{\"symbol\":\"MSFT\",\"side\":\"buy\",\"notional\":\"61.25\"}")).getString("request_id");
        MarketOrderResponse.Companion.cancel("https://api.trading.example/api/v1/orders/cancel/" + own);
        try {
            // As the portfolio's history opens it; the order tab, then its order history (api/v1/orders?status=closed&sort=desc).
            HistoryMainStockActivity activity = open(new HistoryMainStockContract());
            Taps.click(((TabLayout) activity.findViewById(R.id.tlTrxHistory)).getTabAt(1).view);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The order tab's categories above its page (before: 0 high below the open orders).
            Taps.tapClickable(Taps.onScreen(Taps.withExactText(activity.getWindow().getDecorView(), activity.getString(R.string.history_transaction_order_history_title))));
            View closed = activity.findViewById(R.id.fcvOrder);
            assertTrue(Taps.await(() -> closed.findViewById(R.id.rvTrxHistory) != null && Taps.withExactText(closed.findViewById(R.id.rvTrxHistory), "2") != null));
            ViewGroup orders = closed.findViewById(R.id.rvTrxHistory);
            assertTrue("a spinner beside the orders", Taps.await(() -> shown(closed, R.id.pbHistory) == null));
            // Newest first (before: 2, then 3 under 2's day), each under its own day: today, 3's (moved on to the last 03:00 UTC a day back or more), 2's.
            LocalDate day = LocalDate.ofInstant(Instant.now().minus(Duration.ofHours(27)), ZoneOffset.UTC);
            SimpleDateFormat header = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
            String[][] rows = {{own, header.format(new Date())}, {"3", header.format(Date.from(day.atTime(3, 0).toInstant(ZoneOffset.UTC)))},
                    {"2", header.format(Date.from(day.minusDays(1).atTime(3, 0).toInstant(ZoneOffset.UTC)))}};
            for (int i = 0; i < rows.length; i++) {
                View row = row(Taps.withExactText(orders, rows[i][0]));
                assertEquals(rows[i][0], i, orders.indexOfChild(row));
                assertEquals(View.VISIBLE, row.findViewById(R.id.tvDateHeaderItem).getVisibility());
                assertEquals(rows[i][1], text(row, R.id.tvDateHeaderItem));
            }
            // AAPL's 2 shares at $200 cost $400 and the trade config's 1% fee, $404 paid; TSLA's sell, cancelled with nothing
            // filled, has no fee, price or amount (before: AAPL's fee $1 and amount $401, $400 paid; TSLA's $1, $401 at $200).
            View aapl = row(Taps.withExactText(orders, "2"));
            assertEquals("$404", text(aapl, R.id.tvSharesAmount));
            String[][] details = {{"2", "Service Fee", "4", "Amount", "400", "Average Price", "200"}, {"3", "Service Fee", "0", "Amount", "0", "Average Price", "0"}};
            for (String[] order : details) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Taps.tapClickable(Taps.withExactText(orders, order[0]));
                ActivityController<HistoryDetailTradeActivity> detail = Robolectric.buildActivity(HistoryDetailTradeActivity.class,
                        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
                ViewGroup shown = detail.get().findViewById(R.id.customHistoryDetail);
                assertTrue(order[0], Taps.await(() -> shown.getChildCount() > 0));
                for (int i = 1; i < order.length; i += 2) assertTrue(order[0] + " " + order[i], labelled(shown, order[i], order[i + 1]));
                detail.pause().stop().destroy();
            }
        } finally {
            MarketOrderResponse.Companion.getOrders().removeIf(order -> order.optString("id").equals(own));
        }
    }

    @Test
    public void theOrderHistoryListsTheClosedOrdersOfTheStockAndOfAnotherOncePickedInTheFilter() throws Exception {
        // The market list the filter's stock picker offers, loaded as the US-stock screens load it.
        SearchNavigator.refresh(RuntimeEnvironment.getApplication());
        assertTrue(Taps.await(() -> SearchNavigator.marketStocks.getValue() != null));
        HistoryMainStockActivity activity = open(new HistoryMainStockContract("AAPL", "1"));
        View root = activity.getWindow().getDecorView();
        // The open orders: the waiting ones only.
        View open = activity.findViewById(R.id.rvOpenOrderHistory);
        assertTrue(Taps.await(() -> Taps.withExactText(open, "1") != null && Taps.withExactText(open, "4") != null));
        assertNull(Taps.withExactText(open, "2"));

        // The order history: AAPL's filled buy, not TSLA's cancelled sell.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tapClickable(Taps.onScreen(Taps.withExactText(root, activity.getString(R.string.history_transaction_order_history_title))));
        View closed = activity.findViewById(R.id.fcvOrder);
        // The page's order list (rvTrxHistory; the filter summary has its own list).
        java.util.function.Supplier<View> orders = () -> closed.findViewById(R.id.rvTrxHistory);
        assertTrue(Taps.await(() -> orders.get() != null && Taps.withExactText(orders.get(), "2") != null));
        assertNull(Taps.withExactText(orders.get(), "3"));
        assertNull(Taps.withExactText(orders.get(), "1"));

        // TSLA picked in the filter's stock picker, both sides, and the filter applied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shown(closed, R.id.ivFilter).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        ActivityController<FilterTradeActivity> filter = Robolectric.buildActivity(FilterTradeActivity.class, started.intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(filter.get().findViewById(R.id.tvObveBex)));
        Taps.pick(filter.get(), "TSLA");
        // Submit waits for a side to be picked: All, as the filter was.
        Taps.tapClickable(Taps.withExactText(filter.get().findViewById(R.id.rvType), filter.get().getString(R.string.history_filter_transaction_type_all)));
        assertTrue(filter.get().findViewById(R.id.btnSubmit).isEnabled());
        Taps.click(filter.get().findViewById(R.id.btnSubmit));
        shadowOf(activity).receiveResult(started.intent, shadowOf(filter.get()).getResultCode(), shadowOf(filter.get()).getResultIntent());
        assertTrue(Taps.await(() -> Taps.withExactText(orders.get(), "3") != null));
        assertNull(Taps.withExactText(orders.get(), "2"));
    }
}
