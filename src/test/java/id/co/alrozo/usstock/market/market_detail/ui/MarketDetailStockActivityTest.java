package id.co.alrozo.usstock.market.market_detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.api4.ApiResult;
import app.chart3.CandleChartFragment;
import app.chart3.KLineChartFragment;
import app.mock.engine.RealtimeMockEngine;
import app.search.SearchNavigator;
import app.waitinglist.WaitingListStatus;

import com.github.fujianlian.klinechart.KLineEntity;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.lib.lib_chart.chart.ChartView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import id.co.alrozo.usstock.main.ui.main.USStockMainActivity;
import id.co.alrozo.usstock.main.ui.main.USStockMainActivityTest;

import market.socket.MarketSocketManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The US-stock detail: each stock draws its own line and candles in the period picked from the chart's menu, realtime ticks merge into the last candle, a held stock shows its holding, and each statistic shows under its own label. */
@RunWith(RobolectricTestRunner.class)
public class MarketDetailStockActivityTest {
    private ActivityController<MarketDetailStockActivity> detail;
    private ActivityController<USStockMainActivity> main;

    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** The detail listens on the process-wide event bus while open. */
    @After
    public void close() {
        if (detail != null) detail.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
    }

    /** The detail as a row of the stock list opens it. */
    private View open(String symbol) {
        if (detail != null) detail.pause().stop().destroy();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketDetailStockActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"value\":\"" + symbol + "\"}");
        detail = Robolectric.buildActivity(MarketDetailStockActivity.class, intent).setup();
        return detail.get().getWindow().getDecorView();
    }

    /** What the chart's line (or candle) page draws. */
    private List<KLineEntity> drawn(boolean line) {
        ChartView chart = detail.get().getChartView();
        return line ? ((KLineChartFragment) chart.getFragmentAdapter().getFragment(chart.getLinePageIndex())).getAdapter().entries
                : ((CandleChartFragment) chart.getFragmentAdapter().getFragment(chart.getCandlePageIndex())).getAdapter().entries;
    }

    private boolean draws(boolean line, int candles, float firstOpen) {
        List<KLineEntity> drawn = drawn(line);
        return drawn.size() == candles && drawn.get(0).Open == firstOpen;
    }

    @Test
    public void eachStockDrawsItsOwnLineAndCandlesInThePeriodPicked() throws Exception {
        // chart-<symbol>.json: the day's 14 half-hour candles from the stock's open price, the week's 10.
        String[] symbols = {"AAPL", "TSLA"};
        float[][] firstOpens = {{190f, 184.3f}, {250f, 257.5f}};
        for (int i = 0; i < symbols.length; i++) {
            float[] open = firstOpens[i];
            View page = open(symbols[i]);
            assertTrue(symbols[i] + "'s day line", Taps.await(() -> draws(true, 14, open[0])));
            // The chart draws at its height (250dp) under its periods, scrolled to (before: the periods took the chart's box, the chart 0 px high).
            View chart = page.findViewById(R.id.llMenuMiddle);
            chart.requestRectangleOnScreen(new Rect(0, 0, chart.getWidth(), chart.getHeight()), true);
            Rect shown = new Rect();
            assertTrue("the chart, " + chart.getHeight() + " px high, is not on screen", chart.getHeight() == 250 && chart.getGlobalVisibleRect(shown) && shown.height() > 200);
            Taps.tapClickable(Taps.onScreen(Taps.withExactText(page, "1W")));
            assertTrue(symbols[i] + "'s week line", Taps.await(() -> draws(true, 10, open[1])));
            // The switch of line and candles holds its icon (before: an empty row, 0 high).
            Taps.click(Taps.onScreen(page.findViewById(R.id.llSwitchChart)));
            assertTrue(symbols[i] + "'s week candles", Taps.await(() -> draws(false, 10, open[1])));
            Taps.tapClickable(Taps.withExactText(page, "1D"));
            assertTrue(symbols[i] + "'s day candles", Taps.await(() -> draws(false, 14, open[0])));
        }
    }

    @Test
    public void realtimeTicksMergeIntoTheLastCandle() throws Exception {
        // The user switches the stock realtime mock on in the internal settings, after its Init data: its chart ticks
        // (stock:chart_data-TSLA), stamped now, come each second.
        USStockMainActivityTest.switchStockRealtimeMockOn();
        try {
            View page = open("TSLA");
            // The chart's last candle is the one the clock is in, closing at TSLA's $240; the ticks move its close and stay in it
            // (before: each a new flat candle), on the line and on the candles.
            assertTrue(Taps.await(() -> draws(true, 14, 250f)));
            assertTrue(Taps.await(() -> drawn(true).size() == 14 && drawn(true).get(13).Close != 240f));
            Taps.click(Taps.onScreen(page.findViewById(R.id.llSwitchChart)));
            assertTrue(Taps.await(() -> drawn(false).size() == 14 && drawn(false).get(13).Close != 240f));
            for (boolean line : new boolean[] {true, false}) {
                KLineEntity last = drawn(line).get(13);
                assertEquals(14, drawn(line).size());
                assertTrue(last.Low <= last.Close && last.Close <= last.High);
            }
        } finally {
            // The realtime mock's switch and channels live in singletons, which outlive one test.
            MarketSocketManager.INSTANCE.setMockMode(false);
            MarketSocketManager.setMockConfig(false, 1, 15, "");
            RealtimeMockEngine.INSTANCE.getChannelMap().clear();
        }
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aHeldStocksDetailShowsItsHoldingAndAStockNotHeldNone() throws Exception {
        // The US-stock main screen has loaded the stocks (api/v1/asset) and the portfolio tab the
        // account (api/v1/account-info), whose rows open the detail.
        SearchNavigator.refresh(RuntimeEnvironment.getApplication());
        WaitingListStatus.loadStatus(RuntimeEnvironment.getApplication());
        assertTrue(Taps.await(() -> SearchNavigator.marketStocks.getValue() != null && WaitingListStatus.status.getValue() instanceof ApiResult.Success));
        // account-info.json: 4.5 TSLA shares at 240, $45 (4%) down (before: 0 shares, $0, $0).
        View page = open("TSLA");
        assertTrue(text(page, R.id.tvOwnedShares), Taps.await(() -> text(page, R.id.tvOwnedShares).equals("4.5 shares")));
        assertEquals("$1,080", text(page, R.id.tvStockNominal));
        assertEquals("-$45", text(page, R.id.tvEstReturnCurrency));
        assertEquals("-4%", text(page, R.id.tvEstReturnPercentage));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btnSellStock).getVisibility());
        // MSFT is not held: none, and nothing to sell.
        View other = open("MSFT");
        assertTrue(Taps.await(() -> text(other, R.id.tvPortfolioTitle).contains("MSFT")));
        assertEquals("0 shares", text(other, R.id.tvOwnedShares));
        assertEquals("$0", text(other, R.id.tvStockNominal));
        assertEquals("$0", text(other, R.id.tvEstReturnCurrency));
        assertEquals(View.GONE, other.findViewById(R.id.btnSellStock).getVisibility());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void seeMoreShowsTheSixStatisticsAtOnceEachUnderItsLabel() throws Exception {
        String[] labels = {"Market cap", "EPS", "52-week high", "52-week low", "PER", "ROE"};
        for (String symbol : new String[] {"AAPL", "TSLA"}) {
            View page = open(symbol);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.click(page.findViewById(R.id.btnSeeMore));
            // The six rows at once, each its value over its label (before: the first row as tall as the list, the others under it).
            List<String> rows = Taps.rowTexts(Taps.wholeList(detail.get().getSupportFragmentManager(), labels[0]));
            assertEquals(symbol + ": " + rows, labels.length, rows.size());
            for (int i = 0; i < labels.length; i++) assertTrue(rows.get(i), rows.get(i).endsWith(labels[i]));
        }
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void eachStatisticShowsItsOwnValueOnThePageAndInSeeMoreBesideTheStocksNameAboutAndSite() throws Exception {
        // asset.json: name, about, website, then market cap, EPS, 52-week high and low (the page's four), PER and ROE.
        String[][] stocks = {
            {"AAPL", "Apple Inc.", "Apple designs the iPhone, Mac, iPad and Apple Watch, and sells services such as the App Store, iCloud and Apple Music.",
                "https://www.apple.com", "$3.05 T", "$6.42", "$237.49", "$164.08", "31.15", "147.25"},
            {"TSLA", "Tesla, Inc.", "Tesla makes electric cars, home and grid batteries and solar roofs, and runs a network of fast chargers.",
                "https://www.tesla.com", "$772.48 Bn", "$3.12", "$299.29", "$138.81", "76.92", "20.39"}};
        String[] labels = {"Market cap", "EPS", "52-week high", "52-week low", "PER", "ROE"};
        int[] onPage = {R.id.tvMarketCap, R.id.tvEarningPerShare, R.id.tvOneYearHighest, R.id.tvOneYearLowest};
        main = Robolectric.buildActivity(USStockMainActivity.class).setup();
        View list = main.get().findViewById(R.id.rvAssetStock);
        for (String[] stock : stocks) {
            // The market tab's row opens the stock's detail.
            assertTrue(Taps.await(() -> Taps.withExactText(list, stock[0]) != null));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.tapClickable(Taps.withExactText(list, stock[0]));
            detail = Robolectric.buildActivity(MarketDetailStockActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
            View page = detail.get().getWindow().getDecorView();
            assertTrue(Taps.await(() -> text(page, R.id.tvPriceTitle).equals(stock[1] + " $" + stock[0])));
            assertEquals("About " + stock[1], text(page, R.id.tvDescriptionTitle));
            assertEquals(stock[2], text(page, R.id.tvDescription));
            for (int i = 0; i < onPage.length; i++) assertEquals(labels[i], stock[4 + i], text(page, onPage[i]));
            // See more: each row its own value over its label (before: Market cap showed the EPS, EPS the 52-week high, ..., PER and ROE "-").
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.click(page.findViewById(R.id.btnSeeMore));
            String[] rows = new String[labels.length];
            for (int i = 0; i < labels.length; i++) rows[i] = stock[4 + i] + " / " + labels[i];
            assertEquals(Arrays.asList(rows), Taps.rowTexts(Taps.wholeList(detail.get().getSupportFragmentManager(), labels[0])));
            // The web link opens the stock's site.
            Taps.click(page.findViewById(R.id.clWebLink));
            assertEquals(stock[3], shadowOf(detail.get()).getNextStartedActivity().getDataString());
            detail.pause().stop().destroy();
            detail = null;
        }
    }
}
