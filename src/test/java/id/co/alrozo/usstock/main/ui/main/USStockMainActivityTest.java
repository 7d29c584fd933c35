package id.co.alrozo.usstock.main.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import app.prefs.AppSettings;
import app.prefs.SessionState;
import app.context.FileStorage;
import app.mock.engine.MarketOrderResponse;
import app.mock.engine.RealtimeMockEngine;
import app.search.SearchNavigator;
import app.waitinglist.WaitingListStatus;

import com.google.firebase.provider.FirebaseInitProvider;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.account.ui.setting_account.internal.MockDataSettingStockActivity;
import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity;
import id.co.alrozo.usstock.trade.ui.component.TradeEditText;
import id.co.alrozo.usstock.common.component.datepicker.StockRangeDatePicker;
import id.co.alrozo.usstock.history.ui.history_main.HistoryMainStockActivity;
import id.co.alrozo.usstock.history.ui.history_main.HistoryMainStockActivityTest;
import id.co.alrozo.usstock.history.ui.history_trade.filter.FilterTradeActivity;
import id.co.alrozo.usstock.trade.ui.confirmation.OrderConfirmationActivity;
import id.co.alrozo.usstock.conversion.ui.conversion.form.ConversionActivity;
import id.co.alrozo.usstock.common.component.asset_percentage.StockPercentageComponent;
import id.co.alrozo.core.core_common.shared_component.edittexts.CustomCurrencyEditText;
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment;

import market.socket.MarketSocketManager;


import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import stock.market.model.MarketStockResponse;

import config.Constants;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The US-stock main screen: the market tab lists the stocks; the account's status is loaded and a waiting account is told so on the trade tab; an amount typed for a stock picked in the sheet goes to order confirmation with the trade config's fee; over the buying power, Convert now opens the conversion of the account's rupiah; shares of a held stock are sold; the trade tab's percent chips, open orders, realtime price, pull, load failure (its dialog closed by either button) and toolbar item. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that the stock sheet lays out every stock.
@Config(qualifiers = "h2000dp")
public class USStockMainActivityTest {
    @Before
    public void signedIn() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        // The user switched the app to US stocks, as the mode switch stores it; set before the
        // sign-in, whose requests read the mode on OkHttp's threads and would store the default.
        AppSettings.setAppMode(Constants.US_STOCK_MODE, RuntimeEnvironment.getApplication());
        Taps.signIn(session -> session.setPinEnabled(true));
        WaitingListStatus.statusData.setValue(null);
        SearchNavigator.marketStocks.setValue(null);
        WaitingListStatus.verdictLive.setValue(null);
    }

    private static ActivityController<USStockMainActivity> screen;

    private static USStockMainActivity open() {
        screen = Robolectric.buildActivity(USStockMainActivity.class).setup();
        return screen.get();
    }

    @After
    public void backToCryptoForTheNextTest() {
        // Closed, so that its observers of the shared stock list stop with it.
        if (screen != null) screen.pause().stop().destroy();
        screen = null;
        // The mode lives in singletons that outlive one test.
        AppSettings.appMode = null;
        SessionState.INSTANCE.setSessionMode(null);
    }

    @Test
    public void theTradeTabTellsAWaitingAccountItIsOnTheWaitingList() throws Exception {
        USStockMainActivity main = open();
        // The account's status (GET api/v1/account-info) is loaded as the screen opens.
        assertTrue(Taps.await(() -> WaitingListStatus.statusData.getValue() != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The market tab's title reads its words, not its layout's sample text.
        assertEquals("Market", ((TextView) main.findViewById(R.id.tvTitleMarket)).getText().toString());
        // Its stocks, without the error page's "Try again" (before: shown above them).
        assertTrue(Taps.await(() -> Taps.withExactText(shownById(main.getWindow().getDecorView(), R.id.rvAssetStock), "AAPL") != null));
        assertNull(shownById(main.getWindow().getDecorView(), R.id.btnTryAgain));

        ((CustomBottomNavigation) main.findViewById(R.id.botNavMain)).setSelectedItemId(R.id.tabTrade);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(main.getCurrentDialog());
        assertTrue(main.getCurrentDialog().isAdded());
        String shown = textOf(main.getCurrentDialog().getDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(main.getString(R.string.waiting_list_title)));
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.mainViewPager)).getCurrentItem());
    }

    @Test
    @Config(qualifiers = "h470dp") // the default screen: Show all and History are scrolled to (before: 0 high below its bottom)
    public void showAllListsTheOpenOrdersOfEveryStockWithTheirTime() throws Exception {
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            USStockMainActivity main = open();
            assertTrue(Taps.await(() -> WaitingListStatus.statusData.getValue() != null && SearchNavigator.marketStocks.getValue() != null));
            ((CustomBottomNavigation) main.findViewById(R.id.botNavMain)).setSelectedItemId(R.id.tabTrade);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            main.getCurrentDialog().dismiss();
            View list = main.findViewById(R.id.rvOrderBooks);
            // The first stock picked (AAPL): the open TSLA and MSFT orders (history-trade.json) are not its own.
            assertNull(Taps.withExactText(list, "TSLA"));
            assertNull(Taps.withExactText(list, "MSFT"));
            CheckBox showAll = (CheckBox) shownById(main.getWindow().getDecorView(), R.id.cbShowAll);
            Taps.click(Taps.onScreen(showAll));
            // GET api/v1/orders?status=open, of every stock: created 03:00 UTC, shown in Jakarta time, on the day the mock moves them to,
            // the last 03:00 UTC a day back or more (before: 15/01/2024).
            String day = DateTimeFormatter.ofPattern("dd/MM/yyyy").format(LocalDate.ofInstant(Instant.now().minus(Duration.ofHours(27)), ZoneOffset.UTC));
            assertTrue(Taps.await(() -> Taps.withExactText(list, "TSLA") != null));
            assertNotNull(Taps.withExactText(list, "Market Order - " + day + " 10:00"));
            // A sell of 2 of the account's 4.5 TSLA shares, and a buy of $250 of MSFT at 09:30 (before: "BTC", 1000 shares).
            assertNotNull(Taps.withExactText(list, "2 Shares"));
            assertNotNull(Taps.withExactText(list, "MSFT"));
            assertNotNull(Taps.withExactText(list, "$250"));
            assertNotNull(Taps.withExactText(list, "Market Order - " + day + " 09:30"));
            // The box checked takes the theme's strong blue.
            assertEquals(ContextCompat.getColor(main, R.color.ds_strong_blue), showAll.getButtonTintList().getDefaultColor());
            // History opens the order history.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.click(Taps.onScreen(shownById(main.getWindow().getDecorView(), R.id.btnHistory)));
            assertEquals(HistoryMainStockActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            assertEquals(new ArrayList<Throwable>(), thrown);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    @Config(qualifiers = "h470dp") // the default screen: the list, the icons and the switch to crypto (before: the list and the switch 0 high, the icons 0 x 0)
    public void theMarketTabsStocksOpenTheirDetailItsIconsTheSearchAndTheHistoryAndItsSwitchTurnsToCrypto() throws Exception {
        USStockMainActivity main = open();
        View list = shownById(main.getWindow().getDecorView(), R.id.rvAssetStock);
        assertTrue(Taps.await(() -> Taps.withExactText(list, "MSFT") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The last stock's row, scrolled to, opens its detail.
        Taps.click(Taps.onScreen(rowWithText(list, "MSFT")));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity", detail.getComponent().getClassName());
        assertEquals("MSFT", new JSONObject(detail.getStringExtra("KEY_NAVIGATION")).getString("value"));
        int[] icons = {R.id.ivSearch, R.id.ivHistory};
        String[] opened = {"id.co.alrozo.usstock.market.market_search.ui.MarketSearchStockActivity", HistoryMainStockActivity.class.getName()};
        for (int i = 0; i < icons.length; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.click(Taps.onScreen(shownById(main.getWindow().getDecorView(), icons[i])));
            assertEquals(opened[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The switch to crypto stores the crypto mode and restarts through the transition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(shownById(main.getWindow().getDecorView(), R.id.clTransitionToCrypto)));
        assertTrue(Taps.await(main::isFinishing));
        assertEquals((int) Constants.CRYPTO_MODE, AppSettings.getAppMode(main));
        assertEquals("id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The portfolio tab of a signed-in user, the account's notice closed and its estimate loaded. */
    private static USStockMainActivity portfolio() throws Exception {
        USStockMainActivity main = open();
        assertTrue(Taps.await(() -> WaitingListStatus.statusData.getValue() != null));
        ((CustomBottomNavigation) main.findViewById(R.id.botNavMain)).setSelectedItemId(R.id.tabPortfolio);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.getCurrentDialog().dismiss();
        assertTrue(Taps.await(() -> ((TextView) shownById(main.getWindow().getDecorView(), R.id.tvEstIdr)).getText().length() > 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    @Test
    @Config(qualifiers = "h470dp") // the default screen: the rows and the icon are scrolled to (before: the rows empty, 0 high, the icon 0 x 0)
    public void thePortfoliosRupiahRowShowsItsBalanceItsIconTheHistoryAndDepositLeavesForTheRupiahDeposit() throws Exception {
        USStockMainActivity main = portfolio();
        View page = main.getWindow().getDecorView();
        // The rupiah row: the account's idr_balance, the wallet's 10.000.000 (the dollar row: thePortfoliosEstimate...).
        Taps.click(Taps.onScreen(shownById(page, R.id.clBalanceIdr)));
        assertTrue(Taps.await(() -> Taps.inDialogs(main.getSupportFragmentManager(), "10.000.000 IDR") != null));
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment sheet : tab.getChildFragmentManager().getFragments()) if (sheet instanceof DialogFragment) ((DialogFragment) sheet).dismiss();
        }
        // The history icon opens the history (on its conversion tab).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(shownById(page, R.id.ivHistoryTrx)));
        assertEquals(HistoryMainStockActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Deposit: the app turns to crypto and opens the rupiah deposit through the transition.
        leavesForTheRupiahWallet(main, R.id.llDepoIdr, "DEPO_IDR");
    }

    @Test
    @Config(qualifiers = "h470dp") // the default screen (before: Withdraw an empty row, 0 high)
    public void thePortfoliosWithdrawLeavesForTheRupiahWithdrawal() throws Exception {
        leavesForTheRupiahWallet(portfolio(), R.id.llWdIdr, "WD_IDR");
    }

    /** Taps the row on screen: the app turns to crypto and opens the rupiah page named through the transition, the US-stock screen closed. */
    private static void leavesForTheRupiahWallet(USStockMainActivity main, int row, String page) throws Exception {
        Taps.click(Taps.onScreen(shownById(main.getWindow().getDecorView(), row)));
        Intent transition = Taps.started(id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity.class);
        assertEquals(page, transition.getStringExtra("KEY_NAME_GO_TO_ACTIVITY"));
        assertEquals((int) Constants.CRYPTO_MODE, AppSettings.getAppMode(main));
        assertTrue(main.isFinishing());
    }

    /** The trade tab of a signed-in user with the side's tab (0 buy, 1 sell), a stock picked in the stock sheet and an amount typed. */
    private static USStockMainActivity order(int side, String symbol, String amount) throws Exception {
        USStockMainActivity main = tradeTab(side, symbol);
        ((TradeEditText) shownById(main.getWindow().getDecorView(), R.id.edtStockCount)).setText(amount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shownById(main.getWindow().getDecorView(), R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The trade tab of a signed-in user with the side's tab (0 buy, 1 sell) and a stock picked in the stock sheet, the buying power loaded. */
    private static USStockMainActivity tradeTab(int side, String symbol) throws Exception {
        USStockMainActivity main = open();
        assertTrue(Taps.await(() -> WaitingListStatus.statusData.getValue() != null && SearchNavigator.marketStocks.getValue() != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The portfolio tab loads the buying power (GET api/v1/account-balance); the account's notice is closed.
        ((CustomBottomNavigation) main.findViewById(R.id.botNavMain)).setSelectedItemId(R.id.tabPortfolio);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.getCurrentDialog().dismiss();
        assertTrue(Taps.await(() -> WaitingListStatus.verdictLive.getValue() != null));
        ((CustomBottomNavigation) main.findViewById(R.id.botNavMain)).setSelectedItemId(R.id.tabTrade);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((TabLayout) shownById(main.getWindow().getDecorView(), R.id.tabLayout)).getTabAt(side).select();
        // The stock row opens the stock sheet, where the stock is picked.
        pick(main, symbol);
        return main;
    }

    /** Picks the stock in the stock sheet, as the stock row opens it. */
    private static void pick(USStockMainActivity main, String symbol) {
        shownById(main.getWindow().getDecorView(), R.id.tvStock).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rowWithText(stockSheet(main), symbol).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The stock sheet that the stock row opened: its window's views. */
    private static View stockSheet(USStockMainActivity main) {
        DialogFragment sheet = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if ("MarketListBottomSheet".equals(child.getTag())) sheet = (DialogFragment) child;
            }
            if ("MarketListBottomSheet".equals(page.getTag())) sheet = (DialogFragment) page;
        }
        return sheet.getDialog().getWindow().getDecorView();
    }

    @Test
    @Config(qualifiers = "h470dp") // the default screen: the search's clear icon is on screen (before: no image, 0 x 0)
    public void theStockSheetsSearchNarrowsItsStocksAndItsClearBringsBackThoseItHid() throws Exception {
        USStockMainActivity main = open();
        openOrders(main);
        TextView stock = (TextView) shownById(main.getWindow().getDecorView(), R.id.tvStock);
        Taps.click(Taps.onScreen(stock));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View sheet = stockSheet(main);
        TextView search = (TextView) shownById(sheet, R.id.etSearch);
        // "micro" typed key by key: Microsoft alone (assets-stock.json).
        Taps.type(search, "micro");
        assertTrue(Taps.await(() -> rowWithText(sheet, "MSFT") != null && rowWithText(sheet, "TSLA") == null));
        // The clear icon empties the search: the stocks it hid are back, and Tesla is picked.
        Taps.click(Taps.onScreen(sheet.findViewById(R.id.ivDelete)));
        assertEquals("", search.getText().toString());
        assertTrue(Taps.await(() -> rowWithText(sheet, "TSLA") != null));
        Taps.click(Taps.onScreen(rowWithText(sheet, "TSLA")));
        assertEquals("TSLA", stock.getText().toString());
    }

    /** Open orders kept by the mock backend, as the order confirmation places them (api/v1/orders/market); their ids. */
    private static List<String> placed(String... orders) throws Exception {
        List<String> ids = new ArrayList<>();
        for (String order : orders) ids.add(new JSONObject(MarketOrderResponse.Companion.placed("{}", order)).optString("request_id"));
        return ids;
    }

    /** The trade tab of a signed-in user, the first stock picked and the account's notice closed; its open-order list. */
    private static View openOrders(USStockMainActivity main) throws Exception {
        assertTrue(Taps.await(() -> WaitingListStatus.statusData.getValue() != null && SearchNavigator.marketStocks.getValue() != null));
        ((CustomBottomNavigation) main.findViewById(R.id.botNavMain)).setSelectedItemId(R.id.tabTrade);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.getCurrentDialog().dismiss();
        return main.findViewById(R.id.rvOrderBooks);
    }

    @Test
    public void eachStockPickedListsItsOwnOpenOrders() throws Exception {
        List<String> ids = placed("{\"symbol\":\"AAPL\",\"side\":\"buy\",\"notional\":\"312.75\"}", "{\"symbol\":\"TSLA\",\"side\":\"sell\",\"qty\":\"1.75\"}");
        try {
            USStockMainActivity main = open();
            View list = openOrders(main);
            pick(main, "TSLA");
            assertTrue(Taps.await(() -> Taps.withExactText(list, "1.75 Shares") != null));
            assertNull(Taps.withExactText(list, "$312.75"));
            // history-trade.json's open TSLA sell is listed too, its MSFT buy is not.
            assertNotNull(Taps.withExactText(list, "2 Shares"));
            assertNull(Taps.withExactText(list, "$250"));
            pick(main, "AAPL");
            assertTrue(Taps.await(() -> Taps.withExactText(list, "$312.75") != null));
            assertNull(Taps.withExactText(list, "1.75 Shares"));
        } finally {
            MarketOrderResponse.Companion.getOrders().removeIf(order -> ids.contains(order.optString("id")));
        }
    }

    @Test
    public void anOpenOrderCancelledFromItsRowLeavesTheListAndTheOthersStay() throws Exception {
        List<String> ids = placed("{\"symbol\":\"MSFT\",\"side\":\"buy\",\"notional\":\"87.30\"}");
        // history-trade.json's open MSFT buy of $250 (id 4), once cancelled, is kept closed for the run.
        ids.add("4");
        try {
            USStockMainActivity main = open();
            View list = openOrders(main);
            pick(main, "MSFT");
            // MSFT picked: the fixture's open buy and the run's are listed.
            assertTrue(Taps.await(() -> Taps.withExactText(list, "$250") != null && Taps.withExactText(list, "$87.3") != null));
            View row = Taps.withExactText(list, "$250");
            while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
            assertTrue(row.findViewById(R.id.btnCancel).isEnabled());
            Taps.click(row.findViewById(R.id.btnCancel));
            Taps.tapClickable(Taps.inDialogs(main.getSupportFragmentManager(), main.getString(R.string.cancel_order)));
            // Sent (api/v1/orders/cancel/{id}); the list is reloaded 5 s after the cancel is accepted (before: the fixture's order came back).
            assertTrue(Taps.await(() -> Taps.withExactText(list, "$250") == null));
            assertNotNull(Taps.withExactText(list, "$87.3"));
        } finally {
            MarketOrderResponse.Companion.getOrders().removeIf(order -> ids.contains(order.optString("id")));
        }
    }

    @Test
    public void anOrderCancelledTodayListsFirstInTheOrderHistoryUnderTodayAndInTodaysFilter() throws Exception {
        try {
            // history-trade.json's open MSFT buy of $250 (id 4), submitted a day back or more, cancelled today from its row.
            USStockMainActivity main = open();
            View list = openOrders(main);
            pick(main, "MSFT");
            assertTrue(Taps.await(() -> Taps.withExactText(list, "$250") != null));
            Taps.click(rowWithText(list, "$250").findViewById(R.id.btnCancel));
            Taps.tapClickable(Taps.inDialogs(main.getSupportFragmentManager(), main.getString(R.string.cancel_order)));
            assertTrue(Taps.await(() -> Taps.withExactText(list, "$250") == null));
            // The order book's History, then its order history (api/v1/orders?status=closed&sort=desc).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.click(tradePage(main).orderBookBinding.btnHistory);
            ActivityController<HistoryMainStockActivity> history = Robolectric.buildActivity(HistoryMainStockActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            View root = history.get().getWindow().getDecorView();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.tapClickable(Taps.withExactText(root, history.get().getString(R.string.history_transaction_order_history_title)));
            ViewGroup orders = history.get().findViewById(R.id.fcvOrder).findViewById(R.id.rvTrxHistory);
            assertTrue(Taps.await(() -> Taps.withExactText(orders, "4") != null));
            String today = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(new Date());
            for (int filter = 0; filter < 2; filter++) {
                // The filter reset (every stock, the last 30 days), then today picked as its start and end, both sides.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // The filter icon (before: no image, 0 x 0).
                Taps.click(Taps.onScreen(shownById(history.get().findViewById(R.id.fcvOrder), R.id.ivFilter)));
                ShadowActivity.IntentForResult started = shadowOf(history.get()).getNextStartedActivityForResult();
                ActivityController<FilterTradeActivity> sheet = Robolectric.buildActivity(FilterTradeActivity.class, started.intent).setup();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                if (filter == 0) Taps.click(sheet.get().findViewById(R.id.btnReset));
                else {
                    StockRangeDatePicker range = sheet.get().findViewById(R.id.rpDate);
                    HistoryMainStockActivityTest.pickDay(range.binding.startDateText, range.startSheet, Calendar.getInstance());
                    HistoryMainStockActivityTest.pickDay(range.binding.endDateText, range.endSheet, Calendar.getInstance());
                    Taps.tapClickable(Taps.withExactText(sheet.get().findViewById(R.id.rvType), sheet.get().getString(R.string.history_filter_transaction_type_all)));
                    Taps.click(sheet.get().findViewById(R.id.btnSubmit));
                }
                shadowOf(history.get()).receiveResult(started.intent, shadowOf(sheet.get()).getResultCode(), shadowOf(sheet.get()).getResultIntent());
                sheet.pause().stop().destroy();
                // First, under today's header (before: after history-trade-closed.json's TSLA cancel of a day back, under that day's header, and
                // missing from today's filter), the TSLA cancel (3) after it under its own day's.
                boolean reset = filter == 0;
                assertTrue(textOf(orders), Taps.await(() -> Taps.withExactText(orders, "4") != null && (Taps.withExactText(orders, "3") != null) == reset));
                View msft = rowWithText(orders, "4");
                assertEquals(0, orders.indexOfChild(msft));
                assertEquals(View.VISIBLE, msft.findViewById(R.id.tvDateHeaderItem).getVisibility());
                assertEquals(today, ((TextView) msft.findViewById(R.id.tvDateHeaderItem)).getText().toString());
                if (reset) assertEquals(View.VISIBLE, rowWithText(orders, "3").findViewById(R.id.tvDateHeaderItem).getVisibility());
            }
            history.pause().stop().destroy();
        } finally {
            MarketOrderResponse.Companion.getOrders().removeIf(order -> order.optString("id").equals("4"));
        }
    }

    @Test
    public void anOrderTypedOnTheTradeTabGoesToConfirmationWithTheConfigsFee() throws Exception {
        USStockMainActivity main = order(0, "MSFT", "100");
        Intent confirm = shadowOf(main).getNextStartedActivity();
        assertEquals("id.co.alrozo.usstock.trade.ui.confirmation.OrderConfirmationActivity", confirm.getComponent().getClassName());
        assertEquals("MSFT", confirm.getStringExtra("symbol"));
        assertEquals("100", confirm.getStringExtra("notional"));
        assertEquals("0.01", confirm.getStringExtra("fee"));
    }

    @Test
    public void aBuyOfTheWholeBuyingPowerTypedKeyByKeyIsPlacedAndOneOverItOffersToConvert() throws Exception {
        // account-info.json: $1000 buying power (usd_balance); the trade config's upper limit is $10000.
        // Looked at the Sell side first, then Buy.
        USStockMainActivity main = tradeTab(1, "MSFT");
        Taps.click(((TabLayout) shownById(main.getWindow().getDecorView(), R.id.tabLayout)).getTabAt(0).view);
        TradeEditText amount = (TradeEditText) shownById(main.getWindow().getDecorView(), R.id.edtStockCount);
        View submit = shownById(main.getWindow().getDecorView(), R.id.btnSubmit);
        // The 100% chip fills it all, and Buy is on (before: "1,000" and Buy off, no message).
        Taps.click(Taps.withExactText(shownById(main.getWindow().getDecorView(), R.id.rvPercentage), "100%"));
        assertEquals("1,000", amount.getEditText().getText().toString());
        assertTrue("Buy off at 1,000", submit.isEnabled());
        Taps.type(amount.getEditText(), "1000");
        assertEquals("1,000", amount.getEditText().getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(submit);
        Intent buy = shadowOf(main).getNextStartedActivity();
        assertEquals("1000", buy.getStringExtra("notional"));
        ActivityController<OrderConfirmationActivity> confirm = Robolectric.buildActivity(OrderConfirmationActivity.class, buy).setup();
        int before = MarketOrderResponse.Companion.getOrders().size();
        Taps.click(confirm.get().findViewById(id.co.alrozo.trade.R.id.btnConfirm));
        try {
            // Kept by the mock backend (POST v1/orders/market): a $1000 MSFT buy.
            assertTrue(Taps.await(() -> MarketOrderResponse.Companion.getOrders().size() > before));
            JSONObject placed = MarketOrderResponse.Companion.getOrders().get(0);
            assertEquals("MSFT buy 1000", placed.getString("symbol") + " " + placed.getString("side") + " " + placed.getString("notional"));
            // The confirmation goes on to its result (taken here) before it is left.
            Taps.started(id.co.alrozo.usstock.trade.ui.result.OrderResultActivity.class);
            confirm.pause().stop().destroy();
            shadowOf(main).receiveResult(buy, Activity.RESULT_OK, null);
            // Back on the trade tab the amount is emptied and Buy is off; cents under $1,000 turn it on.
            assertFalse(submit.isEnabled());
            Taps.type(amount.getEditText(), "999.99");
            assertTrue(submit.isEnabled());
            // Over the buying power: the sheet that offers to convert, and no confirmation.
            Taps.type(amount.getEditText(), "1250.75");
            assertEquals("1,250.75", amount.getEditText().getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.click(submit);
            assertNotNull(Taps.inDialogs(main.getSupportFragmentManager(), main.getString(id.co.alrozo.trade.R.string.insufficient_buying_power)));
            assertNotNull(Taps.inDialogs(main.getSupportFragmentManager(), main.getString(id.co.alrozo.trade.R.string.convert_now)));
            assertNull(shadowOf(main).getNextStartedActivity());
            // Convert now opens the rupiah-to-dollar conversion of the account's rupiah (account-balance.json: 10,000,000),
            // whose 25% chip takes a quarter of it.
            Taps.tapClickable(Taps.inDialogs(main.getSupportFragmentManager(), main.getString(id.co.alrozo.trade.R.string.convert_now)));
            Intent convert = shadowOf(main).getNextStartedActivity();
            ConversionActivity form = Robolectric.buildActivity(ConversionActivity.class, convert).setup().get();
            // Its rate and limits loaded (the mock backend's 16,000 rupiah a dollar), which reset the form.
            assertTrue(Taps.await(() -> ((TextView) form.findViewById(R.id.tvRate)).getText().toString().contains("16")));
            Taps.click(Taps.onScreen(((StockPercentageComponent) form.findViewById(R.id.spcAssetPercentage)).getItems().get(0)));
            assertEquals("Balance: Rp10.000.000", ((TextView) form.findViewById(R.id.tvCurrentBalance)).getText().toString());
            // 2,500,000 rupiah at 16,000 a dollar (before: "Balance: Rp1.000", the $1,000 buying power read as rupiah, and 250).
            assertEquals("2,500,000", ((CustomCurrencyEditText) form.findViewById(R.id.etFirstInput)).getText());
            assertEquals("156.25", ((CustomCurrencyEditText) form.findViewById(R.id.etSecondInput)).getText());
        } finally {
            MarketOrderResponse.Companion.getOrders().removeIf(order -> order.optString("notional").equals("1000"));
        }
    }

    @Test
    public void anAmountBelowTheConfigsLowerLimitIsNotOrdered() throws Exception {
        // The trade config's lower limit is $1.
        USStockMainActivity main = order(0, "MSFT", "0.5");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sharesOfAHeldStockSoldOnTheTradeTabAreConfirmedLessTheFeeSentAndTheirResultShown() throws Exception {
        // account-info.json: 4.5 Tesla shares held.
        USStockMainActivity main = order(1, "TSLA", "2.5");
        String balance = ((TextView) shownById(main.getWindow().getDecorView(), R.id.tvBuyingPower)).getText().toString();
        assertTrue(balance, balance.contains("TSLA") && balance.contains("4.5"));
        Intent sell = shadowOf(main).getNextStartedActivity();
        assertEquals("id.co.alrozo.usstock.trade.ui.confirmation.OrderConfirmationActivity", sell.getComponent().getClassName());
        assertEquals("2.5", sell.getStringExtra("notional"));

        ActivityController<OrderConfirmationActivity> confirm = Robolectric.buildActivity(OrderConfirmationActivity.class, sell).setup();
        // 2.5 shares at the stock's price, less the trade config's 1% fee cut to cents.
        String price = null;
        for (MarketStockResponse stock : SearchNavigator.marketStocks.getValue()) if ("TSLA".equals(stock.getSymbol())) price = stock.getCurrentPrice();
        BigDecimal gross = new BigDecimal(price).multiply(new BigDecimal("2.5"));
        BigDecimal proceeds = gross.subtract(gross.multiply(new BigDecimal("0.01")).setScale(2, RoundingMode.DOWN));
        assertEquals("$" + proceeds.setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString(),
                ((TextView) confirm.get().findViewById(id.co.alrozo.trade.R.id.tvStockEst)).getText().toString());

        Taps.click(confirm.get().findViewById(id.co.alrozo.trade.R.id.btnConfirm));
        // Sent (POST v1/orders/market), and the result screen follows with the sell.
        Intent result = Taps.started(id.co.alrozo.usstock.trade.ui.result.OrderResultActivity.class);
        JSONObject contract = new JSONObject(result.getStringExtra("KEY_NAVIGATION"));
        assertEquals("TSLA", contract.getString("symbol"));
        assertEquals("sell", contract.getString("orderType"));
        confirm.pause().stop().destroy();

        // The confirmation closes with RESULT_OK after the result screen: back on the trade tab,
        // the sell is listed under TSLA and the amount is cleared.
        shadowOf(main).receiveResult(sell, Activity.RESULT_OK, null);
        View list = main.findViewById(R.id.rvOrderBooks);
        assertTrue(Taps.await(() -> Taps.withExactText(list, "2.5 Shares") != null));
        assertEquals("", ((TradeEditText) shownById(main.getWindow().getDecorView(), R.id.edtStockCount)).getText());
    }

    @Test
    public void theTradeTabOpensOnBuyAsBuyReadsAfterTheSwitch() throws Exception {
        USStockMainActivity main = open();
        openOrders(main);
        View page = tradePage(main).requireView();
        TabLayout tabs = (TabLayout) shownById(page, R.id.tabLayout);
        TextView submit = (TextView) shownById(page, R.id.btnSubmit);
        TradeEditText amount = (TradeEditText) shownById(page, R.id.edtStockCount);
        // Typed key by key: dollars, two decimals kept.
        String[][] typed = {{"1234.567", "1,234.56"}, {"48.905", "48.90"}};
        for (int round = 0; round < 2; round++) {
            if (round == 1) {
                Taps.click(tabs.getTabAt(1).view);
                assertEquals(main.getString(R.string.sell_stock), submit.getText().toString());
                Taps.click(tabs.getTabAt(0).view);
            }
            // At first as after Sell and then Buy (before: "Submit", and no "$", until the switch).
            assertEquals(main.getString(R.string.buy_stock), submit.getText().toString());
            assertEquals("$", ((TextView) amount.findViewById(R.id.tvPrefix)).getText().toString());
            amount.getEditText().requestFocus();
            for (char key : typed[round][0].toCharArray()) amount.getEditText().getText().insert(amount.getEditText().getSelectionEnd(), String.valueOf(key));
            assertEquals(typed[round][1], amount.getEditText().getText().toString());
        }
    }

    /** The trade tab's Sell side, the stock picked in the stock sheet. */
    private static USStockMainActivity sell(String symbol) throws Exception {
        USStockMainActivity main = open();
        openOrders(main);
        ((TabLayout) shownById(main.getWindow().getDecorView(), R.id.tabLayout)).getTabAt(1).select();
        pick(main, symbol);
        return main;
    }

    @Test
    public void onTheSellSideAPercentChipTakesItsShareOfTheSharesHeld() throws Exception {
        USStockMainActivity main = sell("TSLA");
        // account-info.json: 4.5 Tesla shares held, half of them (before: half of the dollars).
        Taps.click(Taps.withExactText(shownById(main.getWindow().getDecorView(), R.id.rvPercentage), "50%"));
        assertEquals("2.25", ((TradeEditText) shownById(main.getWindow().getDecorView(), R.id.edtStockCount)).getText());
    }

    @Test
    public void anAmountTypedAfterAPercentChipUnmarksTheChip() throws Exception {
        USStockMainActivity main = sell("AAPL");
        View chips = shownById(main.getWindow().getDecorView(), R.id.rvPercentage);
        Taps.click(Taps.withExactText(chips, "25%"));
        TradeEditText amount = (TradeEditText) shownById(main.getWindow().getDecorView(), R.id.edtStockCount);
        // The amount field is hinted as an amount (before: "Edt balance").
        assertEquals("0", amount.getEditText().getHint().toString());
        // A quarter of the 10 Apple shares held.
        assertEquals("2.5", amount.getText());
        assertTrue(Taps.withExactText(chips, "25%").isSelected());
        amount.getEditText().getText().append("5");
        assertEquals("2.55", amount.getText());
        assertFalse(Taps.withExactText(chips, "25%").isSelected());
    }

    @Test
    public void cancellingAllOpenOrdersSaysSoAndEmptiesTheList() throws Exception {
        List<String> ids = placed("{\"symbol\":\"AAPL\",\"side\":\"buy\",\"notional\":\"45.60\"}", "{\"symbol\":\"TSLA\",\"side\":\"sell\",\"qty\":\"1.4\"}");
        // history-trade.json's open orders (ids 1 and 4), once cancelled, are kept closed for the run.
        ids.addAll(Arrays.asList("1", "4"));
        try {
            USStockMainActivity main = open();
            View list = openOrders(main);
            // Every stock's open orders: the run's and the fixture's TSLA sell of 2 shares and MSFT buy of $250.
            Taps.click(shownById(main.getWindow().getDecorView(), R.id.cbShowAll));
            String[] orders = {"$45.6", "1.4 Shares", "2 Shares", "$250"};
            assertTrue(Taps.await(() -> Arrays.stream(orders).allMatch(order -> Taps.withExactText(list, order) != null)));
            assertTrue(tradePage(main).orderBookBinding.btnCancel.isEnabled());
            Taps.click(tradePage(main).orderBookBinding.btnCancel);
            DialogFragment confirm = (DialogFragment) tradePage(main).getChildFragmentManager().findFragmentByTag("CancelAllOrderDialog");
            Taps.click(Taps.withExactText(confirm.getDialog().getWindow().getDecorView(), "Ok"));
            // Sent (POST api/v1/orders/cancel): the app says so, and the list is loaded again without any (before: the fixture's stayed).
            String removed = main.getString(R.string.order_is_successfully_removed);
            assertTrue(Taps.await(() -> Taps.withExactText(main.getWindow().getDecorView(), removed) != null));
            assertTrue(Taps.await(() -> Arrays.stream(orders).noneMatch(order -> Taps.withExactText(list, order) != null)));
            assertEquals(View.VISIBLE, tradePage(main).orderBookBinding.tvEmpty.getVisibility());
        } finally {
            MarketOrderResponse.Companion.getOrders().removeIf(order -> ids.contains(order.optString("id")));
        }
    }

    /** The stock realtime mock switched on in the internal settings, after its Init data, ticking each second. */
    public static void switchStockRealtimeMockOn() throws InterruptedException {
        MockDataSettingStockActivity settings = Robolectric.buildActivity(MockDataSettingStockActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(settings.findViewById(R.id.btnRealtimeStockMockInit));
        assertTrue(Taps.await(() -> FileStorage.INSTANCE.fileExists("/summary_usstock", "file_summary_usstock")));
        Taps.click(settings.findViewById(R.id.btnRealtimeStockMock));
        Taps.typeAndTap(settings.findViewById(R.id.etDelayStock), "1", settings.findViewById(R.id.btUpdateRealtimeStockConfig));
    }

    @Test
    public void thePickedStocksPriceFollowsTheRealtimeFeed() throws Exception {
        // The user switches the stock realtime mock on in the internal settings, after its Init data: it feeds the stock socket.
        switchStockRealtimeMockOn();
        try {
            USStockMainActivity main = open();
            assertTrue(Taps.await(() -> WaitingListStatus.statusData.getValue() != null && SearchNavigator.marketStocks.getValue() != null));
            // A stock's detail, opened from the list and closed, leaves the socket on its own screen.
            View list = shownById(main.getWindow().getDecorView(), R.id.rvAssetStock);
            assertTrue(Taps.await(() -> Taps.withExactText(list, "AAPL") != null));
            Taps.tapClickable(Taps.withExactText(list, "AAPL"));
            Robolectric.buildActivity(MarketDetailStockActivity.class, shadowOf(main).getNextStartedActivity()).setup().pause().stop().destroy();
            openOrders(main);
            pick(main, "TSLA");
            // Its price moves off the $240 of api/v1/asset with the feed's frames (stock:market_data).
            TextView price = (TextView) shownById(tradePage(main).requireView(), R.id.tvStockName);
            assertTrue(price.getText().toString(), Taps.await(() -> price.getText().toString().matches("1 TSLA= \\$2[0-9.]+") && !price.getText().toString().equals("1 TSLA= $240")));
        } finally {
            // The realtime mock's switch and channels live in singletons, which outlive one test.
            MarketSocketManager.INSTANCE.setMockMode(false);
            MarketSocketManager.setMockConfig(false, 1, 15, "");
            RealtimeMockEngine.INSTANCE.getChannelMap().clear();
        }
    }

    @Test
    public void anOrderInfoThatFailsToLoadOffersToTryAgainAndEachButtonClosesTheDialog() throws Exception {
        USStockMainActivity main = open();
        assertTrue(Taps.await(() -> WaitingListStatus.statusData.getValue() != null && SearchNavigator.marketStocks.getValue() != null));
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        ((CustomBottomNavigation) main.findViewById(R.id.botNavMain)).setSelectedItemId(R.id.tabTrade);
        FragmentManager dialogs = tradePage(main).getChildFragmentManager();
        assertTrue(Taps.await(() -> dialogs.findFragmentByTag("dialog_error") != null));
        assertNull(tradePage(main).getOrderViewModel().getOrderInfo());
        // Still offline: Try again closes the dialog and the new failure shows its own (before: the first stayed under it).
        DialogFragment first = (DialogFragment) dialogs.findFragmentByTag("dialog_error");
        Taps.tapClickable(Taps.withText(first.getDialog().getWindow().getDecorView(), main.getString(R.string.try_again)));
        assertTrue(Taps.await(() -> dialogs.findFragmentByTag("dialog_error") != null && dialogs.findFragmentByTag("dialog_error") != first));
        assertFalse("Try again left the dialog", first.isAdded());
        // Back online, Try again closes it and loads (GET api/v1/config/trade).
        shadowOf(network).setActiveNetworkInfo(online);
        DialogFragment second = (DialogFragment) dialogs.findFragmentByTag("dialog_error");
        Taps.tapClickable(Taps.withText(second.getDialog().getWindow().getDecorView(), main.getString(R.string.try_again)));
        assertTrue(Taps.await(() -> tradePage(main).getOrderViewModel().getOrderInfo() != null && !second.isAdded()));
        // A pull that fails offline: Close closes its dialog.
        shadowOf(network).setActiveNetworkInfo(null);
        CustomSwipeRefreshLayout swipe = (CustomSwipeRefreshLayout) shownById(main.getWindow().getDecorView(), R.id.swipeToRefresh);
        long now = SystemClock.uptimeMillis();
        swipe.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        swipe.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 900, 0));
        swipe.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 900, 0));
        assertTrue(Taps.await(() -> dialogs.findFragmentByTag("dialog_error") != null && dialogs.findFragmentByTag("dialog_error") != second));
        DialogFragment third = (DialogFragment) dialogs.findFragmentByTag("dialog_error");
        Taps.tapClickable(Taps.withText(third.getDialog().getWindow().getDecorView(), main.getString(R.string.close)));
        shadowOf(network).setActiveNetworkInfo(online);
        assertTrue("Close left the dialog", Taps.await(() -> !third.isAdded()));
    }

    @Test
    public void aPullOnTheTradeTabLoadsTheBuyingPower() throws Exception {
        USStockMainActivity main = open();
        openOrders(main);
        TextView buyingPower = (TextView) shownById(main.getWindow().getDecorView(), R.id.tvBuyingPower);
        assertEquals("", buyingPower.getText().toString());
        CustomSwipeRefreshLayout swipe = (CustomSwipeRefreshLayout) shownById(main.getWindow().getDecorView(), R.id.swipeToRefresh);
        long now = SystemClock.uptimeMillis();
        swipe.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        swipe.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 900, 0));
        swipe.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 900, 0));
        // GET api/v1/account-balance.
        String label = main.getString(R.string.buying_power) + ": $1,000";
        assertTrue(buyingPower.getText().toString(), Taps.await(() -> label.equals(buyingPower.getText().toString())));
    }

    @Test
    public void theToolbarsItemOpensThePickedStocksDetail() throws Exception {
        USStockMainActivity main = open();
        openOrders(main);
        pick(main, "TSLA");
        Taps.tapClickable(Taps.withExactText(shownById(main.getWindow().getDecorView(), R.id.toolbar), main.getString(R.string.market_order_stock_detail)));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity", detail.getComponent().getClassName());
        assertEquals("TSLA", new JSONObject(detail.getStringExtra("KEY_NAVIGATION")).getString("value"));
    }

    /** The trade tab's page. */
    private static MarketOrderFragment tradePage(USStockMainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MarketOrderFragment) return (MarketOrderFragment) page;
        }
        return null;
    }

    @Test
    @Config(qualifiers = "h470dp") // the default screen: Convert and the dollar row are scrolled to
    public void thePortfoliosEstimateIsInRupiahAtConvertsRateAndItsConvertOffersTheWithdrawableDollars() throws Exception {
        USStockMainActivity main = open();
        assertTrue(Taps.await(() -> WaitingListStatus.statusData.getValue() != null));
        ((CustomBottomNavigation) main.findViewById(R.id.botNavMain)).setSelectedItemId(R.id.tabPortfolio);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.getCurrentDialog().dismiss();
        // The estimate is what the rows make, $2000 + $1080, at Convert's $1 = Rp15.800 (conversion-rate.json's sell); before, 1,000 USD.
        TextView idr = (TextView) shownById(main.getWindow().getDecorView(), R.id.tvEstIdr);
        assertTrue(Taps.await(() -> idr.getText().length() > 0));
        View rows = shownById(main.getWindow().getDecorView(), R.id.rvStocks);
        assertNotNull(Taps.withExactText(rows, "10 Shares \u00b7 $2000"));
        assertNotNull(Taps.withExactText(rows, "4.5 Shares \u00b7 $1080"));
        assertEquals("3,080 USD", ((TextView) shownById(main.getWindow().getDecorView(), R.id.tvEstUsd)).getText().toString());
        assertEquals("\u2248 48.664.000 IDR", idr.getText().toString());
        // Convert, its label shown (before: an empty row, 0 high).
        Taps.click(Taps.onScreen(shownById(main.getWindow().getDecorView(), R.id.llConvertion)));
        // Both ways show at once (before: each row as tall as the list, "1 of 2 rows laid out").
        Taps.wholeList(main.getSupportFragmentManager(), "$1,000");
        // The sheet's X is drawn and closes it (before: 0 x 0, and tapped, the sheet stayed); opened again, a row goes on.
        View close = Taps.inDialogs(main.getSupportFragmentManager(), "$1,000").getRootView().findViewById(R.id.ivClose);
        assertTrue(close.getWidth() + " x " + close.getHeight(), close.getWidth() > 0 && close.getHeight() > 0);
        Taps.click(close);
        assertTrue(Taps.await(() -> Taps.inDialogs(main.getSupportFragmentManager(), "$1,000") == null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(shownById(main.getWindow().getDecorView(), R.id.llConvertion)));
        // The account's withdrawable dollars (usd_withdrawable of api/v1/account-info).
        Taps.tapClickable(Taps.inDialogs(main.getSupportFragmentManager(), "$1,000"));
        Intent conversion = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("id.co.alrozo.usstock.conversion.ui.conversion.form.ConversionActivity", conversion.getComponent().getClassName());
        String contract = conversion.getStringExtra("KEY_NAVIGATION");
        // With the account's rupiah (idr_balance), the wallet's 10000000.
        assertTrue(contract, contract.contains("USD_TO_IDR") && contract.contains("\"price\":\"1000\"") && contract.contains("\"amount\":\"10000000\""));
        // The USD balance's sheet: 1,000 withdrawable, none pending or frozen, make the 1,000 USD balance (before: "+1,000 USD" pending).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(shownById(main.getWindow().getDecorView(), R.id.clBalanceUsd)));
        assertTrue(Taps.await(() -> Taps.inDialogs(main.getSupportFragmentManager(), main.getString(R.string.pending_balance)) != null));
        assertNull(Taps.inDialogs(main.getSupportFragmentManager(), "+1,000 USD"));
    }

    /** The list row that shows this text. */
    private static View rowWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View shownById(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownById(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String textOf(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(textOf(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
