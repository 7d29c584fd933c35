package id.co.alrozo.feature.trade.pro.ui.order_book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.context.FileStorage;
import app.mock.engine.RealtimeMockEngine;
import app.util.CommonHelpers;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.feature.account.ui.setting_account.internal.MockDataSettingActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import market.socket.MarketSocketManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The pro order book of a pair: its title and headers above its bids and asks, whose units come from the pair's trade answer; its sort sheet switches headers and rows together; turned, it lists them still and closes; with the realtime mock on, it takes the pair's ticks. */
@RunWith(RobolectricTestRunner.class)
public class OrderBookActivityTest {
    private ActivityController<OrderBookActivity> book;

    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @After
    public void close() {
        CommonHelpers.secondaryQtyCache = null;
        if (book != null) book.pause().stop().destroy();
        // The realtime mock's switch and channels live in singletons, which outlive one test.
        MarketSocketManager.INSTANCE.setMockMode(false);
        MarketSocketManager.setMockConfig(false, 1, 15, "");
        RealtimeMockEngine.INSTANCE.getChannelMap().clear();
    }

    private static boolean shows(View view, String digits) {
        if (view instanceof TextView && ((TextView) view).getText().toString().replaceAll("[^0-9]", "").startsWith(digits)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), digits)) return true;
            }
        }
        return false;
    }

    /** As the pro trade screen's order book opens it: the pair's coin (trade.json's coin), its id, base currency and coin_desc. */
    private OrderBookActivity open(String coin) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderBookActivity.class)
                .putExtra("assetname", coin).putExtra("pair", coin + "_idr")
                .putExtra("basecurrency", "idr").putExtra("coinsymbol", coin.toUpperCase());
        book = Robolectric.buildActivity(OrderBookActivity.class, intent).setup();
        return book.get();
    }

    /** The view's top in the window, as laid out anew. */
    private static int top(View view) {
        view.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void theBidsAndAsksOfTheTradeAnswerAreListed() throws Exception {
        OrderBookActivity activity = open("btc");
        RecyclerView list = activity.findViewById(R.id.rvOrderbook);
        // The screen fills the book with empty rows while the answer is on its way, which then
        // replaces them. trade.json: BTC/IDR's best bid 649000000, best ask 651000000.
        assertTrue(Taps.await(() -> shows(list, "649000000") && shows(list, "651000000")));
        assertEquals(activity.getString(R.string.price, "IDR"), activity.getBinding().tabPrice.getText().toString());
        // In rupiah, as the pair's other screens show it (before: "649,000,000.00000000").
        assertNotNull(Taps.withExactText(list, "649.000.000"));
        // The title, then the headers, over the rows (before: both under them).
        int rows = top(list);
        assertTrue(top(activity.findViewById(R.id.tvToolbarTitle)) < top(activity.getBinding().tabPrice));
        assertTrue(top(activity.getBinding().tabAmount) + " above " + rows, top(activity.getBinding().tabAmount) < rows);
    }

    @Test
    public void turnedTheBookStillListsTheBidsAndAsksAndItsCloseCloses() throws Exception {
        RecyclerView before = open("btc").findViewById(R.id.rvOrderbook);
        assertTrue(Taps.await(() -> shows(before, "649000000")));
        // The phone turned: the screen is made anew from its saved state, and shown (which Robolectric's change leaves out).
        RuntimeEnvironment.setQualifiers("+land");
        book.configurationChange().visible();
        OrderBookActivity turned = book.get();
        RecyclerView list = turned.findViewById(R.id.rvOrderbook);
        // trade.json: BTC/IDR's best bid 649000000, best ask 651000000 (before: an empty list, and Close did nothing).
        assertTrue(String.valueOf(list.getAdapter()), Taps.await(() -> Taps.withText(list, "") != null && shows(list, "649000000") && shows(list, "651000000")));
        assertEquals(turned.getString(R.string.price, "IDR"), turned.getBinding().tabPrice.getText().toString());
        Taps.click(turned.getBinding().ivClose);
        assertTrue(turned.isFinishing());
    }

    /** The amount header, then the book's best bid's amount and best ask's. */
    private static String amounts(OrderBookActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rvOrderbook);
        Taps.withText(list, "");
        View level = list.getChildAt(0);
        return activity.getBinding().tabAmount.getText() + ": " + (level == null ? ""
                : ((TextView) level.findViewById(R.id.tvAmountBuy)).getText() + " / " + ((TextView) level.findViewById(R.id.tvAmountSell)).getText());
    }

    private static void showsAmounts(OrderBookActivity activity, String unit, String amounts) throws InterruptedException {
        String expected = activity.getString(R.string.amount, unit) + ": " + amounts;
        Taps.await(() -> expected.equals(amounts(activity)));
        assertEquals(expected, amounts(activity));
    }

    @Test
    public void theSortSheetSwitchesTheHeadersAndRowsTogether() throws Exception {
        // trade.json's best bid and ask in the coin, then in rupiah (amount times price): BTC/IDR 0.25 at 649.000.000 and
        // 0.1 at 651.000.000, ETH/IDR 0.5 at 39.950.000 and 0.8 at 40.050.000.
        String[][] pairs = {{"BTC", "0.25 / 0.1", "162.250.000 / 65.100.000"}, {"ETH", "0.5 / 0.8", "19.975.000 / 32.040.000"}};
        for (String[] pair : pairs) {
            OrderBookActivity activity = open(pair[0].toLowerCase());
            showsAmounts(activity, pair[0], pair[1]);
            for (String unit : new String[] {"IDR", pair[0]}) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Taps.click(activity.findViewById(R.id.vwPriceAmount));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Taps.tapClickable(Taps.inDialogs(activity.getSupportFragmentManager(), activity.getString(R.string.sort_by_amount, unit)));
                showsAmounts(activity, unit, unit.equals("IDR") ? pair[2] : pair[1]);
            }
            book.pause().stop().destroy();
            book = null;
        }
    }

    @Test
    public void theSortSheetShowsBothItsRowsAtOnceAndEachPickSwitchesTheHeader() throws Exception {
        // ETH/IDR's book, then BTC/IDR's: the sheet's rows, the coin's amount and rupiah's, each its own label (before: the
        // first row as tall as the list, the second under it), each picked by its row.
        for (String coin : new String[] {"ETH", "BTC"}) {
            OrderBookActivity activity = open(coin.toLowerCase());
            for (String unit : new String[] {"IDR", coin}) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Taps.click(activity.findViewById(R.id.vwPriceAmount));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                String[] labels = {activity.getString(R.string.sort_by_amount, coin), activity.getString(R.string.sort_by_amount, "IDR")};
                RecyclerView rows = Taps.wholeList(activity.getSupportFragmentManager(), labels[0]);
                assertEquals(Arrays.asList(labels), Taps.rowTexts(rows));
                Taps.tapClickable(rows.getChildAt(unit.equals("IDR") ? 1 : 0));
                String header = activity.getString(R.string.amount, unit);
                assertTrue(header, Taps.await(() -> header.contentEquals(activity.getBinding().tabAmount.getText())));
            }
            book.pause().stop().destroy();
            book = null;
        }
    }

    @Test
    public void withTheRealtimeMockOnTheBookTakesThePairsTicks() throws Exception {
        // The realtime mock's order books (which its Init writes from the market list), each pair's
        // two bids and two asks, then trade.json's best bid: ETH/IDR 39.950.000, BTC/IDR 649.000.000.
        String[][] pairs = {{"eth", "39870000", "40120000", "39950000"}, {"btc", "648500000", "651500000", "649000000"}};
        for (String[] pair : pairs) {
            String snapshot = "{\"ask\":[{\"" + pair[0] + "_volume\":\"1.25\",\"price\":\"" + pair[2] + "\"},{\"" + pair[0] + "_volume\":\"0.4\",\"price\":\"" + (Long.parseLong(pair[2]) + 10000)
                    + "\"}],\"bid\":[{\"" + pair[0] + "_volume\":\"0.75\",\"price\":\"" + pair[1] + "\"},{\"" + pair[0] + "_volume\":\"2\",\"price\":\"" + (Long.parseLong(pair[1]) - 10000) + "\"}]}";
            FileStorage.INSTANCE.ensureFolder(pair[0] + "idr/orderbook");
            for (int i = 1; i <= 5; i++) FileStorage.INSTANCE.writeTextFile(pair[0] + "idr/orderbook", i + "_" + pair[0] + "idr_orderbook", snapshot);
        }
        // The user switches the realtime mock on in the internal settings.
        ActivityController<MockDataSettingActivity> settings = Robolectric.buildActivity(MockDataSettingActivity.class).setup();
        Taps.click(settings.get().findViewById(R.id.btnRealtimeMock));
        Taps.click(settings.get().findViewById(R.id.btUpdateRealtimeConfig));
        settings.pause().stop().destroy();
        // What a tick's parse on a background thread throws, which ends the app on a phone.
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            for (String[] pair : pairs) {
                RecyclerView list = open(pair[0]).findViewById(R.id.rvOrderbook);
                // The ticks of market:order-book-<pair> replace the trade answer's rows with theirs (the list laid out anew).
                String secondBid = String.valueOf(Long.parseLong(pair[1]) - 10000);
                boolean ticked = Taps.await(() -> Taps.withText(list, "") != null
                        && shows(list, pair[1]) && shows(list, secondBid) && shows(list, pair[2]) && !shows(list, pair[3]));
                assertEquals(new ArrayList<Throwable>(), thrown);
                assertTrue(pair[0], ticked);
                book.pause().stop().destroy();
                book = null;
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
