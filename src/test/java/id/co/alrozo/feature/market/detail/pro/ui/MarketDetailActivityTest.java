package id.co.alrozo.feature.market.detail.pro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.api4.ApiResult;
import app.chart.ChartDataUtils;
import app.chart.time.ChartTimeUtils;
import app.chart3.CandleChartFragment;
import app.chart4.ChartAdapter;
import app.context.FileStorage;
import app.market4.MarketCache;
import app.market4.MarketDataService;
import app.market5.FavoriteCache;
import app.market7.RealtimeChart;
import app.mock.engine.RealtimeMockEngine;
import app.util.CommonHelpers;
import app.verification.VerificationState;

import contract.MarketDetailNavigationContract;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.feature.account.ui.setting_account.internal.MockDataSettingActivity;
import id.co.alrozo.feature.market.detail.pro.ui.externalmarket.MarketDetailExternalMarketFragment;
import id.co.alrozo.feature.market.detail.pro.ui.history.MarketDetailHistoryFragment;
import id.co.alrozo.feature.main.pro.MainActivity;
import id.co.alrozo.feature.market.detail.pro.ui.trade.MarketDetailMarketTradeFragment;
import id.co.alrozo.lib.lib_chart.chart.ChartView;

import java.lang.reflect.Field;
import java.text.ParsePosition;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import market.socket.MarketSocketManager;

import marketsearch.MarketSearchDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The pro market detail of a pair: its external-market and history tabs hold the pair's rows under their headers, its pair's title opens the sheet of pairs, whose pick closes it and switches the detail to that pair, buy and sell go to the pro trade screen, the star keeps the pair as a favourite, the bell opens the pair's price alarms, the market trade tab lists the pair's last trades, the order book's amount headers name the pair's coin, its sort sheet (title, then rows) switches headers and rows together, and it takes the realtime mock's ticks, its chart's last candle and order book's headers too. */
@RunWith(RobolectricTestRunner.class)
public class MarketDetailActivityTest {
    private ActivityController<MarketDetailActivity> screen;
    private ActivityController<MainActivity> main;

    @After
    public void alarmsBackOff() throws Exception {
        VerificationState.recurringEnabledAlias.setValue(false);
        if (screen != null) screen.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        // The realtime mock's switch and channels live in singletons, which outlive one test.
        MarketSocketManager.INSTANCE.setMockMode(false);
        CommonHelpers.secondaryQtyCache = null;
        RealtimeMockEngine.INSTANCE.getChannelMap().clear();
        // The summary Init wrote is read once a process; a new process reads its own.
        Field summary = RealtimeMockEngine.class.getDeclaredField("memorySummary");
        summary.setAccessible(true);
        summary.set(null, null);
    }

    private MarketDetailActivity open() {
        return open("btc");
    }

    private MarketDetailActivity open(String coin) {
        // As the home screen's coin shortcut opens it in pro mode.
        String contract = new MarketDetailNavigationContract(coin + "_idr", coin.toUpperCase() + "IDR", null, coin.toUpperCase() + "/IDR", coin).toJSON();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class).putExtra("KEY_NAVIGATION", contract);
        screen = Robolectric.buildActivity(MarketDetailActivity.class, intent).setup();
        MarketDetailActivity activity = screen.get();
        // The pair's page is laid out by the pager, and taps are taken a second after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static Intent next(MarketDetailActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theHeaderShowsThePriceAndRangeOfTheMarketDataAnswer() throws Exception {
        Taps.signIn();
        MarketDetailActivity activity = open();
        TextView price = activity.findViewById(R.id.tvPriceDetail);
        // market-data.json: last price 650000000, 24h high 660000000 and low 640000000.
        assertTrue(Taps.await(() -> digits(price).startsWith("650000000")));
        assertTrue(digits(activity.findViewById(R.id.tvCoinHigh)).startsWith("660000000"));
        assertTrue(digits(activity.findViewById(R.id.tvCoinLow)).startsWith("640000000"));
    }

    private static String digits(TextView view) {
        return view.getText().toString().replaceAll("[^0-9]", "");
    }

    /** The pair's history tab, once created: the trades it holds. */
    private static List<tradehistory.HistoryItem> history(MarketDetailActivity activity) {
        for (Fragment detail : activity.getSupportFragmentManager().getFragments())
            for (Fragment tab : detail.getChildFragmentManager().getFragments())
                if (tab instanceof MarketDetailHistoryFragment) return ((MarketDetailHistoryFragment) tab).items;
        return new ArrayList<>();
    }

    /** The view of the pair's tab of that class, once created. */
    private static View tab(MarketDetailActivity activity, Class<? extends Fragment> type) {
        for (Fragment detail : activity.getSupportFragmentManager().getFragments())
            for (Fragment tab : detail.getChildFragmentManager().getFragments())
                if (type.isInstance(tab)) return tab.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The header is shown above the list, as the tab lays them out anew. */
    private static void assertAbove(View header, View list) {
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2], listAt = new int[2];
        header.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        assertTrue(((TextView) header).getText() + " " + header.isShown() + " at " + at[1] + "+" + header.getHeight() + ", list at " + listAt[1],
                header.isShown() && at[1] + header.getHeight() <= listAt[1]);
    }

    /** The views lie on one line (their middles level), left to right, none overlapping; a text on one line, whole. */
    private static void assertOnOneLine(View... views) {
        int[] at = new int[2], next = new int[2];
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                assertTrue(text.getText() + " on one line, whole", text.getLineCount() == 1 && text.getWidth() >= text.getPaint().measureText(text.getText().toString()));
            }
            if (i + 1 == views.length) break;
            view.getLocationInWindow(at);
            views[i + 1].getLocationInWindow(next);
            assertTrue(view + " at " + at[0] + "," + at[1] + " " + view.getWidth() + " x " + view.getHeight() + ", next at " + next[0] + "," + next[1] + " " + views[i + 1].getWidth() + " x " + views[i + 1].getHeight(),
                    Math.abs(at[1] + view.getHeight() / 2 - next[1] - views[i + 1].getHeight() / 2) <= 1 && at[0] + view.getWidth() <= next[0]);
        }
    }

    /** The tab's headers on one line above its list, and its first rows whole on screen at once, each row's values on one line. */
    private static void assertRowsOnOneLineUnderTheirHeaders(View tab, int list, int[] headers, int[] values) {
        RecyclerView rows = tab.findViewById(list);
        View[] line = new View[headers.length];
        for (int i = 0; i < headers.length; i++) line[i] = tab.findViewById(headers[i]);
        assertAbove(Taps.onScreen(line[0]), rows);
        assertOnOneLine(line);
        Taps.onScreen(rows.getChildAt(1));
        Taps.rowsAtOnce(rows, 2);
        for (int row = 0; row < 2; row++) {
            for (int i = 0; i < values.length; i++) line[i] = rows.getChildAt(row).findViewById(values[i]);
            assertOnOneLine(line);
        }
    }

    @Test
    public void theExternalMarketAndHistoryTabsHoldThePairsOwnRows() throws Exception {
        Taps.signIn();
        // Each pair: its rate on an outside exchange (market-external.json), another pair's, and its last trade's price (trade-history.json).
        String[][] pairs = {{"btc", "40650 usdt", "2498 usdt", "651000000"}, {"eth", "2498 usdt", "40650 usdt", "40100000"}};
        for (String[] pair : pairs) {
            MarketDetailActivity activity = open(pair[0]);
            ViewPager2 tabs = activity.findViewById(R.id.viewPagerBottomMarketDetailPro);
            View page = activity.getWindow().getDecorView();
            tabs.setCurrentItem(2, false);
            assertTrue(pair[1], Taps.await(() -> Taps.withExactText(page, pair[1]) != null));
            assertNull(Taps.withExactText(page, pair[2]));
            // The tab's headers on one line over its rows, each row's market and prices on one line, both rows whole at once
            // (before: the headers and each value on a line of their own).
            View external = tab(activity, MarketDetailExternalMarketFragment.class);
            assertRowsOnOneLineUnderTheirHeaders(external, R.id.rvMarketList, new int[] {R.id.tvMarket, R.id.tvMarketPriceIdr, R.id.tvMarketPriceOrigin},
                    new int[] {R.id.item_externalmarket_market, R.id.item_externalmarket_price_idr, R.id.item_externalmarket_price_origin});
            tabs.setCurrentItem(3, false);
            assertTrue(pair[3], Taps.await(() -> !history(activity).isEmpty()));
            assertEquals(pair[3], history(activity).get(0).getRate());
            assertNotNull(Taps.withExactText(page, history(activity).get(0).getPrice()));
            // The history's headers on one line over its trades, each trade's price, amount and time on one line, several whole at once,
            // its empty state hidden beside them (before: each on a line of its own, a row 139 px, one whole at a time).
            View history = tab(activity, MarketDetailHistoryFragment.class);
            assertRowsOnOneLineUnderTheirHeaders(history, R.id.rvContentHistory, new int[] {R.id.tvPriceHistory, R.id.tvQuantityHistory, R.id.tvTimeHistory},
                    new int[] {R.id.item_markettrade_price, R.id.item_markettrade_qty, R.id.item_markettrade_time});
            assertFalse(history.findViewById(R.id.tvTitleEmptyState).isShown() || history.findViewById(R.id.tvDescEmptyState).isShown());
            screen.pause().stop().destroy();
            screen = null;
        }
    }

    @Test
    public void theOrderBooksAmountHeadersNameThePairsCoin() throws Exception {
        Taps.signIn();
        // market-data.json: ETH/IDR's and BTC/IDR's books, each headed with its coin.
        for (String coin : new String[] {"eth", "btc"}) {
            MarketDetailActivity activity = open(coin);
            String header = activity.getString(R.string.history_jumlah) + " (" + coin.toUpperCase() + ")";
            TextView bid = activity.findViewById(R.id.tabAmountBid);
            assertTrue(bid.getText().toString(), Taps.await(() -> header.contentEquals(bid.getText())));
            assertEquals(header, ((TextView) activity.findViewById(R.id.tabAmountAsk)).getText().toString());
            screen.pause().stop().destroy();
            screen = null;
        }
    }

    @Test
    public void theOrderBookTabShowsThePairsLevelsWholeEachOnOneLine() throws Exception {
        Taps.signIn();
        MarketDetailActivity activity = open("eth");
        RecyclerView book = activity.findViewById(R.id.rvOrderbook);
        // market-data.json: ETH/IDR's two levels, each its bid amount and price, then its ask price and amount.
        String[][] levels = {{"0.5", "39.950.000", "40.050.000", "0.8"}, {"1", "39.900.000", "40.100.000", "1.5"}};
        assertTrue(Taps.await(() -> book.getAdapter().getItemCount() == 2));
        // The tab's headers over its rows, and both rows whole on screen (before: no row whole, each 182 px high in a list of 138).
        assertAbove(Taps.onScreen(activity.findViewById(R.id.tabPriceAsk)), book);
        Taps.onScreen(book.getChildAt(1));
        Taps.rowsAtOnce(book, 2);
        int[] at = new int[2], next = new int[2];
        for (int row = 0; row < 2; row++) {
            View level = book.getChildAt(row);
            int[] values = {R.id.tvAmountBuy, R.id.tvPriceBuy, R.id.tvPriceSell, R.id.tvAmountSell};
            for (int i = 0; i < 4; i++) {
                TextView value = level.findViewById(values[i]);
                assertEquals(levels[row][i], value.getText().toString());
                value.getLocationInWindow(at);
                assertTrue(value.getText() + " on one line, whole", value.getLineCount() == 1 && value.getWidth() >= value.getPaint().measureText(value.getText().toString()));
                if (i == 3) break;
                level.findViewById(values[i + 1]).getLocationInWindow(next);
                // On the same line, left of the next value.
                assertTrue(value.getText() + " at " + at[0] + "," + at[1] + "+" + value.getWidth() + ", next at " + next[0] + "," + next[1], at[1] == next[1] && at[0] + value.getWidth() <= next[0]);
            }
        }
    }

    /** The amount header, then the order book's second level: its buy amount and its sell amount. */
    private String orderBook() {
        RecyclerView book = screen.get().findViewById(R.id.rvOrderbook);
        Taps.withText(book, "");
        View level = book.getChildAt(1);
        return ((TextView) screen.get().findViewById(R.id.tabAmountBid)).getText() + ": " + (level == null ? ""
                : ((TextView) level.findViewById(R.id.tvAmountBuy)).getText() + " / " + ((TextView) level.findViewById(R.id.tvAmountSell)).getText());
    }

    private void showsOrderBook(String unit, String amounts) throws InterruptedException {
        String expected = screen.get().getString(R.string.history_jumlah) + " (" + unit + "): " + amounts;
        Taps.await(() -> expected.equals(orderBook()));
        assertEquals(expected, orderBook());
    }

    /** The order book's sort sheet, opened from its amount header, with the row of the unit tapped. */
    private void sortBy(String unit) {
        MarketDetailActivity activity = screen.get();
        // The header on screen (before: below a page that did not scroll).
        Taps.click(Taps.onScreen(activity.findViewById(R.id.tabAmountBid)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tapClickable(Taps.inDialogs(activity.getSupportFragmentManager(), activity.getString(R.string.sort_by_amount, unit)));
    }

    @Test
    public void theSortSheetSwitchesTheOrderBooksHeadersAndRowsTogether() throws Exception {
        Taps.signIn();
        // market-data.json's second level in the coin, then in rupiah (amount times price): ETH/IDR buys 1 at 39.900.000
        // and sells 1.5 at 40.100.000, BTC/IDR buys 0.5 at 648.000.000 and sells 0.3 at 652.000.000.
        String[][] pairs = {{"ETH", "1 / 1.5", "39.900.000 / 60.150.000"}, {"BTC", "0.5 / 0.3", "324.000.000 / 195.600.000"}};
        for (String[] pair : pairs) {
            open(pair[0].toLowerCase());
            showsOrderBook(pair[0], pair[1]);
            // The switch recreates the screen, each way.
            sortBy("IDR");
            showsOrderBook("IDR", pair[2]);
            sortBy(pair[0]);
            showsOrderBook(pair[0], pair[1]);
            screen.pause().stop().destroy();
            screen = null;
        }
    }

    @Test
    public void theSortSheetShowsItsTitleThenItsRowsWithoutTheErrorState() throws Exception {
        Taps.signIn();
        for (String coin : new String[] {"ETH", "BTC"}) {
            MarketDetailActivity activity = open(coin.toLowerCase());
            String header = activity.getString(R.string.history_jumlah) + " (" + coin + ")";
            assertTrue(Taps.await(() -> header.contentEquals(((TextView) activity.findViewById(R.id.tabAmountBid)).getText())));
            Taps.click(Taps.onScreen(activity.findViewById(R.id.tabAmountBid)));
            androidx.fragment.app.FragmentManager sheet = activity.getSupportFragmentManager();
            View title = Taps.inDialogs(sheet, activity.getString(R.string.sort));
            View row = Taps.inDialogs(sheet, activity.getString(R.string.sort_by_amount, "IDR"));
            assertTrue(row.isShown() && title.isShown());
            int[] titleAt = new int[2], rowAt = new int[2];
            title.getLocationInWindow(titleAt);
            row.getLocationInWindow(rowAt);
            assertTrue(titleAt[1] + " above " + rowAt[1], titleAt[1] < rowAt[1]);
            // Neither the failure state's views (llRetry, which ItemListDialog.showError shows) nor the spinner sheet's Ok show beside the rows.
            for (String error : new String[] {"Ok", activity.getString(R.string.retry), activity.getString(R.string.wallet_failed_load_page_title)}) {
                assertFalse(error, Taps.inDialogs(sheet, error).isShown());
            }
            screen.pause().stop().destroy();
            screen = null;
        }
    }

    @Test
    public void thePairsTitleOpensTheSheetOfPairsAndAPickSwitchesTheDetailToIt() throws Exception {
        Taps.signIn();
        // The market, as the pro home loads it.
        Object before = MarketCache.INSTANCE.getMarketState().getValue();
        MarketDataService.getCompleteMarketData(RuntimeEnvironment.getApplication(), "MARKET_PRO");
        assertTrue(Taps.await(() -> MarketCache.INSTANCE.getMarketState().getValue() != before && MarketCache.INSTANCE.getMarketState().getValue() instanceof ApiResult.Success));
        MarketDetailActivity activity = open();
        Taps.click(Taps.onScreen(activity.findViewById(R.id.tvPair)));
        MarketSearchDialog sheet = (MarketSearchDialog) activity.getSupportFragmentManager().findFragmentByTag("MarketSearchDialog");
        View pairs = sheet.getDialog().getWindow().getDecorView();
        // The sheet lists the market's pairs (before: its close icon alone, nothing to pick).
        assertTrue(Taps.await(() -> Taps.withExactText(pairs, "ETH/IDR") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tapClickable(Taps.onScreen(Taps.withExactText(pairs, "ETH/IDR")));
        // The pick closes the sheet, and the detail is ETH/IDR's, at its market-pairs.json price.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MarketSearchDialog"));
        assertEquals("ETH/IDR", ((TextView) activity.findViewById(R.id.tvPair)).getText().toString());
        assertTrue(Taps.await(() -> Taps.withExactText(activity.findViewById(android.R.id.content), "40.000.000") != null));
    }

    @Test
    public void buyAndSellGoToTheProTradeScreen() {
        MarketDetailActivity activity = open();
        assertEquals("BTC/IDR", ((TextView) activity.findViewById(R.id.tvPair)).getText().toString());
        for (int button : new int[] {R.id.btBuy, R.id.btSell}) {
            activity.findViewById(button).performClick();
            Intent trade = next(activity);
            assertEquals("id.co.alrozo.feature.main.pro.MainActivity", trade.getComponent().getClassName());
            assertTrue((trade.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        }
    }

    @Test
    public void theBellOpensThePairsPriceAlarmsWhileAlarmsAreOn() {
        VerificationState.recurringEnabledAlias.setValue(true);
        MarketDetailActivity activity = open();
        // The bell on screen (before: an empty row, 0 x 0).
        Taps.click(Taps.onScreen(activity.findViewById(R.id.lyAlarm)));
        Intent alarms = next(activity);
        assertEquals("id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity", alarms.getComponent().getClassName());
        assertEquals("btc_idr", alarms.getStringExtra("id"));
    }

    @Test
    public void theStarKeepsThePairAsAFavourite() {
        ImageView star = (ImageView) Taps.onScreen(open().findViewById(R.id.ivFavorite));
        Taps.click(star);
        assertEquals(Arrays.asList("BTC/IDR"), FavoriteCache.INSTANCE.getUserFavorites(RuntimeEnvironment.getApplication()));
        assertTrue(star.isSelected());
        int starred = ((GradientDrawable) star.getDrawable().getCurrent()).getColor().getDefaultColor();
        // Tapped again, the star is off and looks otherwise (before: no image, 0 x 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(star);
        assertFalse(star.isSelected());
        assertNotEquals(starred, ((GradientDrawable) star.getDrawable().getCurrent()).getColor().getDefaultColor());
    }

    /** The screen's "Market trade" tab, shown. */
    private static MarketDetailMarketTradeFragment marketTrades(MarketDetailActivity activity) {
        Taps.tapClickable(Taps.withExactText(activity.getWindow().getDecorView(), activity.getString(R.string.market_market_trade)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof MarketDetailMarketTradeFragment) return (MarketDetailMarketTradeFragment) tab;
            }
        }
        throw new AssertionError("no market trade tab");
    }

    @Test
    public void theMarketTradeTabListsThePairsOwnLastTrades() throws Exception {
        // market-data.json's last_trades, newest first: each pair's at its own price (before: none for any pair).
        for (String[] pair : new String[][] {{"btc", "650.000.000", "0.0125"}, {"eth", "40.000.000", "0.35"}}) {
            MarketDetailActivity activity = open(pair[0]);
            View tab = marketTrades(activity).getView();
            View list = tab.findViewById(R.id.rvMarketList);
            assertTrue(pair[1], Taps.await(() -> Taps.withText(list, pair[1]) != null));
            assertNotNull(Taps.withText(list, pair[2]));
            // Its headers on one line over its trades, each trade's price, amount and time on one line, several whole at once
            // (before: each on a line of its own, a row 139 px, one whole at a time).
            assertRowsOnOneLineUnderTheirHeaders(tab, R.id.rvMarketList, new int[] {R.id.tvPrice, R.id.tvQTY, R.id.tvMarketTime},
                    new int[] {R.id.item_markettrade_price, R.id.item_markettrade_qty, R.id.item_markettrade_time});
            screen.pause().stop().destroy();
            screen = null;
        }
    }

    @Test
    public void withTheRealtimeMockOnTicksWithoutTradesLeaveThePrice() throws Exception {
        // The realtime mock switched on in the internal settings before Init has written any trade: each tick carries none.
        MockDataSettingActivity settings = Robolectric.buildActivity(MockDataSettingActivity.class).setup().get();
        Taps.click(settings.findViewById(R.id.btnRealtimeMock));
        Taps.click(settings.findViewById(R.id.btUpdateRealtimeConfig));
        MarketDetailActivity activity = open();
        List<List<RealtimeChart>> ticks = new ArrayList<>();
        activity.getViewModel().getOrderBookLive().observe(activity, ticks::add);
        TextView price = activity.findViewById(R.id.tvPriceDetail);
        // Three chart ticks (chart:tick-btcidr) come; the trade ticks' empty batches leave market-data.json's price.
        assertTrue(Taps.await(() -> ticks.size() >= 3 && digits(price).startsWith("650000000")));
    }

    /** The close of the last candle that the screen's chart draws; 0 while it has none. */
    private static float lastClose(View screen) {
        ChartView chart = screen.findViewById(R.id.cvChart);
        ChartAdapter candles = ((CandleChartFragment) chart.getFragmentAdapter().getFragment(chart.getCandlePageIndex())).getAdapter();
        return candles.entries.isEmpty() ? 0 : candles.entries.get(candles.entries.size() - 1).Close;
    }

    /** The time of the first candle that the screen's chart draws, in milliseconds. */
    private static long firstCandle(View screen) {
        ChartView chart = screen.findViewById(R.id.cvChart);
        ChartAdapter candles = ((CandleChartFragment) chart.getFragmentAdapter().getFragment(chart.getCandlePageIndex())).getAdapter();
        return ChartDataUtils.INSTANCE.getDateFormat().parse(candles.entries.get(0).Date, new ParsePosition(0)).getTime();
    }

    @Test
    public void aPeriodPickedUnderTheChartDrawsItFromThatPeriodsStart() throws Exception {
        View page = open("eth").getWindow().getDecorView();
        assertTrue(Taps.await(() -> lastClose(page) > 0));
        // The back arrow, the pair's title, the star and the share on one line, and the chart whole on screen under them
        // (before: each on a line of its own, an empty toolbar above the pair, the chart's 250 px in a page of 176).
        assertOnOneLine(Taps.onScreen(page.findViewById(R.id.btBackDetail)), Taps.onScreen(page.findViewById(R.id.tvPair)),
                Taps.onScreen(page.findViewById(R.id.ivFavorite)), Taps.onScreen(page.findViewById(R.id.ivShare)));
        Taps.onScreen(page.findViewById(R.id.cvChart));
        // The 1W period, brought on screen under the chart (before: the page did not scroll, its periods were 0 px high),
        // starts in the week two years back that ChartTimeUtils asks for.
        View week = Taps.withExactText(page.findViewById(R.id.rvTimeFrame), "1W");
        while (!week.isClickable()) week = (View) week.getParent();
        Taps.click(Taps.onScreen(week));
        long start = Long.parseLong(ChartTimeUtils.INSTANCE.startTimeForInterval("1W")) * 1000;
        assertTrue(Taps.await(() -> firstCandle(page) < start + Duration.ofDays(7).toMillis()));
    }

    /** The internal settings' Init (each pair's trades and order books), once the home has loaded the market list, then the realtime mock switched on. */
    private void realtimeMockAfterInit() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Taps.await(() -> MarketCache.INSTANCE.getWidgetState().getValue() != null));
        MockDataSettingActivity settings = Robolectric.buildActivity(MockDataSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(settings.findViewById(R.id.btnRealtimeMockInit));
        assertTrue(Taps.await(() -> FileStorage.INSTANCE.fileExists("/summary", "summary")));
        Taps.click(settings.findViewById(R.id.btnRealtimeMock));
        Taps.click(settings.findViewById(R.id.btUpdateRealtimeConfig));
    }

    @Test
    public void withTheRealtimeMockOnTheChartsLastCandleTakesTheTicks() throws Exception {
        realtimeMockAfterInit();
        MarketDetailActivity activity = open("eth");
        List<String> prices = new ArrayList<>();
        activity.getViewModel().getOrderBookLive().observe(activity, tick -> { for (RealtimeChart point : tick) prices.add(point.getPrice()); });
        // ETH/IDR's chart ticks (chart:tick-ethidr, prices of the trades Init wrote): the chart's last candle closes at one of them.
        View page = activity.getWindow().getDecorView();
        assertTrue(Taps.await(() -> prices.size() >= 3 && prices.stream().anyMatch(price -> Float.parseFloat(price) == lastClose(page))));
    }

    @Test
    public void withTheRealtimeMockOnTheOrderBooksTicksKeepItsHeaders() throws Exception {
        realtimeMockAfterInit();
        for (String coin : new String[] {"ETH", "BTC"}) {
            MarketDetailActivity activity = open(coin.toLowerCase());
            List<Object> books = new ArrayList<>();
            activity.getViewModel().getMarketListsLiveData().observe(activity, books::add);
            // Two of the pair's order book ticks (market:order-book-ethidr, from the books Init wrote) drawn.
            assertTrue(Taps.await(() -> books.size() >= 2));
            assertEquals(activity.getString(R.string.history_harga) + "(IDR)", ((TextView) activity.findViewById(R.id.tabPriceBid)).getText().toString());
            assertEquals(activity.getString(R.string.history_jumlah) + " (" + coin + ")", ((TextView) activity.findViewById(R.id.tabAmountAsk)).getText().toString());
            Taps.click(activity.findViewById(R.id.tabAmountBid));
            assertNotNull(Taps.inDialogs(activity.getSupportFragmentManager(), activity.getString(R.string.sort_by_amount, "IDR")));
            screen.pause().stop().destroy();
            screen = null;
        }
    }
}
