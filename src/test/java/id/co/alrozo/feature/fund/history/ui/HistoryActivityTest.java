package id.co.alrozo.feature.fund.history.ui;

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
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.datepicker2.DatePickerSheet2;
import app.feature.FeatureStatusCache;
import app.feature.GeneralUseCase;
import app.history4.FilterInfo;
import app.mock.assets.MockAssetReader;
import app.mock.engine.MockEndpoints;
import app.verification.VerificationState;

import com.google.android.material.tabs.TabLayout;

import id.co.alrozo.history.R;

import id.co.alrozo.Taps;
import id.co.alrozo.feature.fund.history.ui.cointransaction.CoinTransactionActivity;
import id.co.alrozo.feature.fund.history.ui.filter.FilterHistoryActivity;
import id.co.alrozo.feature.fund.history.ui.idrtransaction.IdrTransactionDetailActivity;
import id.co.alrozo.feature.fund.history.ui.order.open_order.detail.OpenOrderDetailActivity;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.fund.history.ui.tradedetail.TradeDetailActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

import org.junit.Before;
import org.junit.Test;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNumberPicker;

/** The fund history: its deposit tab lists the deposits the history request answers (a deposit's status on its chip), each tab lists its own rows of the last 30 days, with no spinner, and sends a picked filter (coin, status, start), a picked range lists every row of its days, a row opens that transaction's detail (a trade's too), the filter icon opens the filter for deposits, at the default screen a row of each tab lies whole on screen under its filter's chips and opens its detail, the sells picked in the trades' filter showing their chip beside the range's, the list starting where it did, and a failed load of the trades says so and shows the empty state; with the revamped order history on, the Order tab lists the open orders and the order history, with no spinner or empty state beside them, each row opening its order. */
// A tall screen, so that the list below the filter row is laid out.
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** Opened as the crypto-withdraw success screen opens it, on the first tab; waits for the list. */
    private static ViewGroup openDeposits(HistoryActivity[] opened) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"historyTab\":\"0\"}");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        opened[0] = history;
        ViewGroup list = null;
        for (int wait = 0; wait < 40 && (list == null || list.getChildCount() < 2); wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            list = history.findViewById(R.id.rvTrxHistory);
        }
        // A row takes taps a second after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list;
    }

    @Test
    public void aRowOfTheAnsweredListOpensItsTransactionDetail() throws Exception {
        HistoryActivity[] history = new HistoryActivity[1];
        ViewGroup list = openDeposits(history);
        assertEquals(3, list.getChildCount());
        assertEquals("Deposit ETH", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Deposit BTC", ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Deposit IDR", ((TextView) list.getChildAt(2).findViewById(R.id.tvTitle)).getText().toString());
        // BTC's deposit carries its status (finance-history.json: Success, tinted #E3F6E8) on its chip.
        assertEquals("Success", ((TextView) list.getChildAt(1).findViewById(R.id.tvStatus)).getText().toString());
        list.getChildAt(1).findViewById(R.id.clListHistory).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.fund.history.ui.cointransaction.CoinTransactionActivity", detail.getComponent().getClassName());
        String contract = detail.getStringExtra("KEY_NAVIGATION");
        assertTrue(contract, contract.contains("\"referenceId\":\"2051650\""));
        assertTrue(contract, contract.contains("\"asset\":\"btc\""));
        assertTrue(contract, contract.contains("\"type\":\"deposit\""));
        // The rupiah deposit (before: no rupiah row) opens its own detail: 10.000.000 by BCA virtual account.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(2).findViewById(R.id.clListHistory).performClick();
        ActivityController<IdrTransactionDetailActivity> rupiah = Robolectric.buildActivity(IdrTransactionDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        assertTrue(Taps.await(() -> "DP-IDR-30112".contentEquals(((TextView) rupiah.get().findViewById(id.co.alrozo.R.id.tvCopyTrxID)).getText())));
        assertEquals("BCA Virtual Account", ((TextView) rupiah.get().findViewById(id.co.alrozo.R.id.tvMethod)).getText().toString());
        assertNotNull(Taps.withText(rupiah.get().findViewById(id.co.alrozo.R.id.tvTotalDeposit), "10.000.000"));
        rupiah.pause().stop().destroy();
    }

    @Test
    public void eachTabListsItsOwnRowsAndATradeRowOpensItsDetail() throws Exception {
        HistoryActivity[] history = new HistoryActivity[1];
        openDeposits(history);
        List<Fragment> tabs = history[0].getSupportFragmentManager().getFragments();
        String[][] titles = {{"Deposit ETH", "Deposit BTC", "Deposit IDR"}, {"Withdraw IDR", "Withdraw BTC", "Withdraw ETH"}, {"Buy BTC", "Sell ETH"}};
        for (int tab = 0; tab < 3; tab++) {
            ViewGroup list = tabs.get(tab).requireView().findViewById(R.id.rvTrxHistory);
            for (String title : titles[tab]) assertTrue(title, Taps.await(() -> Taps.withExactText(list, title) != null));
            assertEquals(titles[tab].length, list.getChildCount());
            // The rows, and no spinner beside them (before: pbHistory stood outside the switcher that hides it).
            assertFalse(tabs.get(tab) + "'s spinner", tabs.get(tab).requireView().findViewById(R.id.pbHistory).isShown());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tapClickable(Taps.withExactText(tabs.get(2).requireView().findViewById(R.id.rvTrxHistory), "Sell ETH"));
        Intent trade = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TradeDetailActivity.class.getName(), trade.getComponent().getClassName());
        TradeDetailActivity detail = Robolectric.buildActivity(TradeDetailActivity.class, trade).setup().get();
        assertEquals("T-88190", ((TextView) detail.findViewById(id.co.alrozo.R.id.tvTrxId)).getText().toString());
        assertEquals("Ethereum (ETH)", ((TextView) detail.findViewById(id.co.alrozo.R.id.tvCoinName)).getText().toString());
        detail.finish();
    }

    @Test
    public void theFilterIconOpensTheFilterForDeposits() throws Exception {
        HistoryActivity[] history = new HistoryActivity[1];
        openDeposits(history);
        history[0].findViewById(R.id.ivFilter).performClick();
        Intent filter = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.fund.history.ui.filter.FilterHistoryActivity", filter.getComponent().getClassName());
        assertEquals("deposit", ((FilterInfo) filter.getSerializableExtra("KEY_FILTER_INFO")).getHistoryType());
    }

    @Test
    @Config(qualifiers = "h470dp") // the default screen
    public void aRowOfEachTabLiesWholeOnScreenUnderItsChipsAndOpensItsDetailTheSellsToo() throws Exception {
        HistoryActivity[] history = new HistoryActivity[1];
        openDeposits(history);
        List<Fragment> tabs = history[0].getSupportFragmentManager().getFragments();
        // Under the range's chip a deposit's and a withdrawal's row lie whole on screen and open their detail (before: rows of 204 and 245 px, the list 172).
        String[] titles = {"Deposit BTC", "Withdraw BTC"};
        for (int tab = 0; tab < 2; tab++) {
            ViewGroup shown = tabs.get(tab).requireView().findViewById(R.id.rvTrxHistory);
            String title = titles[tab];
            Taps.click(((TabLayout) history[0].findViewById(R.id.tlTrxHistory)).getTabAt(tab).view);
            assertTrue(title, Taps.await(() -> Taps.withExactText(shown, title) != null));
            tapWholeRow(shown, title);
            assertEquals(CoinTransactionActivity.class.getName(), shadowOf(history[0]).getNextStartedActivity().getComponent().getClassName());
        }
        View page = tabs.get(2).requireView();
        ViewGroup list = page.findViewById(R.id.rvTrxHistory);
        Taps.click(((TabLayout) history[0].findViewById(R.id.tlTrxHistory)).getTabAt(2).view);
        assertTrue(Taps.await(() -> Taps.withExactText(list, "Buy BTC") != null));
        int unfiltered = Taps.onScreen(list).getTop();
        Taps.click(Taps.onScreen(page.findViewById(R.id.ivFilter)));
        Intent opened = shadowOf(history[0]).getNextStartedActivityForResult().intent;
        ActivityController<FilterHistoryActivity> filter = Robolectric.buildActivity(FilterHistoryActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String sell = filter.get().getString(R.string.history_trade_sell);
        Taps.tapClickable(Taps.onScreen(Taps.withExactText(filter.get().findViewById(R.id.rvType), sell)));
        Taps.click(Taps.onScreen(filter.get().findViewById(R.id.btnSubmit)));
        shadowOf(history[0]).receiveResult(opened, shadowOf(filter.get()).getResultCode(), shadowOf(filter.get()).getResultIntent());
        filter.pause().stop().destroy();
        assertTrue(Taps.await(() -> Taps.withExactText(list, "Buy BTC") == null && Taps.withExactText(list, "Sell ETH") != null));
        // The range's chip and Sell's lie in one row beside the filter icon, on screen, and the list starts where it did (before: a column of chips, the list 172 px, then 115), its row whole (before: 286 px).
        Taps.onScreen(Taps.withExactText(page.findViewById(R.id.rvFilterInfo), sell));
        assertEquals(unfiltered, Taps.onScreen(list).getTop());
        tapWholeRow(list, "Sell ETH");
        assertEquals(TradeDetailActivity.class.getName(), shadowOf(history[0]).getNextStartedActivity().getComponent().getClassName());
    }

    /** Brings the list's row that shows the title whole on screen (Taps.onScreen), one of the rows laid out at the list's size, and taps it after the taps' 1 s debounce. */
    private static void tapWholeRow(ViewGroup list, String title) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = Taps.withExactText(list, title);
        while (row.getParent() != list) row = (View) row.getParent();
        assertTrue(title + "'s row, " + row.getHeight() + " px, laid out on screen", Taps.onScreen(row).isAttachedToWindow());
        Taps.tapClickable(Taps.withExactText(row, title));
    }

    @Test
    public void eachTabListsItsRowsAndSendsAPickedFilter() throws Exception {
        HistoryActivity[] history = new HistoryActivity[1];
        openDeposits(history);
        List<Fragment> tabs = history[0].getSupportFragmentManager().getFragments();
        assertEquals("the deposit, withdraw and trade tabs", 3, tabs.size());
        // finance-history.json: three deposits, three withdrawals (a rupiah one of each), two trades.
        int[] rows = {3, 3, 2};
        for (Fragment tab : tabs) {
            View page = tab.requireView();
            ViewGroup list = page.findViewById(R.id.rvTrxHistory);
            int all = rows[tabs.indexOf(tab)];
            assertTrue(tab + " lists no rows", Taps.await(() -> list.getChildCount() == all));
            // The tab picked, its filter icon (before: no image, 0 x 0).
            Taps.click(((TabLayout) history[0].findViewById(R.id.tlTrxHistory)).getTabAt(tabs.indexOf(tab)).view);
            Taps.click(Taps.onScreen(page.findViewById(R.id.ivFilter)));
            Intent filter = shadowOf(history[0]).getNextStartedActivityForResult().intent;
            FilterInfo picked = (FilterInfo) filter.getSerializableExtra("KEY_FILTER_INFO");
            picked.setAssetParamApi("btc");
            picked.setAssetDisplayName("btc");
            shadowOf(history[0]).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("KEY_FILTER_INFO", picked));
            // The mock backend answers a coin's rows alone.
            assertTrue(tab + " did not send the coin", Taps.await(() -> list.getChildCount() == 1));
            assertNotNull(Taps.withText(page.findViewById(R.id.rvFilterInfo), "BTC"));
        }
    }

    @Test
    public void aPickedStatusAndStartListOnlyTheirRows() throws Exception {
        HistoryActivity[] history = new HistoryActivity[1];
        openDeposits(history);
        List<Fragment> tabs = history[0].getSupportFragmentManager().getFragments();
        // finance-history.json's rows lie 1 to 8 days back. Deposits that succeeded in the last 4 days: ETH's (2-3 days back), not
        // BTC's or the rupiah one. Withdrawals that succeeded: ETH's alone; in process: BTC's pending one and the rupiah one
        // waiting for its email (before: every row, whatever was picked).
        // Each: the tab, the status and the days back picked, the row left out, then the rows listed.
        Object[][] picks = {{0, "success", 4, "Deposit BTC", "Deposit ETH"}, {1, "success", 29, "Withdraw BTC", "Withdraw ETH"},
                {1, "pending", 29, "Withdraw ETH", "Withdraw BTC", "Withdraw IDR"}};
        for (Object[] pick : picks) {
            View page = tabs.get((int) pick[0]).requireView();
            ViewGroup list = page.findViewById(R.id.rvTrxHistory);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.click(page.findViewById(R.id.ivFilter));
            Intent filter = shadowOf(history[0]).getNextStartedActivityForResult().intent;
            FilterInfo picked = (FilterInfo) filter.getSerializableExtra("KEY_FILTER_INFO");
            picked.setStatusTypeParamApi((String) pick[1]);
            picked.setStatusDisplayName((String) pick[1]);
            picked.setStarDate(System.currentTimeMillis() - (int) pick[2] * 86_400_000L);
            shadowOf(history[0]).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("KEY_FILTER_INFO", picked));
            assertTrue(pick[1] + " lists " + pick[3], Taps.await(() -> Taps.withExactText(list, (String) pick[3]) == null
                    && Arrays.stream(pick, 4, pick.length).allMatch(title -> Taps.withExactText(list, (String) title) != null)));
        }
        assertEquals(1, ((ViewGroup) tabs.get(0).requireView().findViewById(R.id.rvTrxHistory)).getChildCount());
        // BTC's withdrawal, listed in process, opens a detail that says so too (before: Success).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tapClickable(Taps.withExactText(tabs.get(1).requireView().findViewById(R.id.rvTrxHistory), "Withdraw BTC"));
        ActivityController<CoinTransactionActivity> detail = Robolectric.buildActivity(CoinTransactionActivity.class, shadowOf(history[0]).getNextStartedActivity()).setup();
        TextView status = detail.get().findViewById(id.co.alrozo.R.id.tvStatus);
        boolean agrees = Taps.await(() -> history[0].getString(R.string.history_status_in_process).contentEquals(status.getText()));
        detail.pause().stop().destroy();
        assertTrue(status.getText().toString(), agrees);
    }

    /** The day of the list's row that shows the text, as its date header reads it. */
    private static Calendar dayOf(ViewGroup list, String title) throws Exception {
        View row = Taps.withExactText(list, title);
        while (row.getParent() != list) row = (View) row.getParent();
        Calendar day = Calendar.getInstance();
        day.setTime(new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).parse(((TextView) row.findViewById(R.id.tvDateHeaderItem)).getText().toString()));
        return day;
    }

    /** Picks the day in the sheet of the filter's date field, its wheels turned as a user turns them, and taps its Ok. */
    private static void pickDay(FilterHistoryActivity filter, int field, String sheet, Calendar day) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(filter.findViewById(field));
        DatePickerSheet2 picker = (DatePickerSheet2) filter.getSupportFragmentManager().findFragmentByTag(sheet);
        int year = day.get(Calendar.YEAR), month = day.get(Calendar.MONTH);
        int[] wheels = {id.co.alrozo.R.id.pickerYear, id.co.alrozo.R.id.pickerMonth, id.co.alrozo.R.id.pickerDay};
        int[] values = {picker.getAvailableYears().indexOf(year), picker.getAvailableMonths(year).indexOf(month), picker.getAvailableDays(year, month).indexOf(day.get(Calendar.DATE))};
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = picker.requireView().findViewById(wheels[i]);
            int before = wheel.getValue();
            wheel.setValue(values[i]);
            NumberPicker.OnValueChangeListener turned = ((ShadowNumberPicker) Shadow.extract(wheel)).getOnValueChangeListener();
            if (turned != null) turned.onValueChange(wheel, before, values[i]);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(picker.requireView().findViewById(id.co.alrozo.R.id.btOk));
    }

    @Test
    public void aPickedRangeListsEveryRowOfItsDaysOnBothTabs() throws Exception {
        HistoryActivity[] history = new HistoryActivity[1];
        openDeposits(history);
        List<Fragment> tabs = history[0].getSupportFragmentManager().getFragments();
        // Each: the tab, the status picked, the rows on the range's first and last day (the deposits of BTC, early on its day, and ETH,
        // later on its own; the withdrawal of ETH, late on its day), then a row of another day (before: the picked days went at the clock's
        // time of day, and the start at 23:59 of its day, so rows of the first and last day were left out).
        Object[][] picks = {{0, R.string.history_status_success, "Deposit BTC", "Deposit ETH", "Deposit IDR"},
                {1, R.string.history_status_all, "Withdraw ETH", "Withdraw ETH", "Withdraw BTC"}};
        SimpleDateFormat shown = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        for (Object[] pick : picks) {
            View page = tabs.get((int) pick[0]).requireView();
            ViewGroup list = page.findViewById(R.id.rvTrxHistory);
            assertTrue(Taps.await(() -> Taps.withExactText(list, (String) pick[4]) != null && Taps.withExactText(list, (String) pick[2]) != null));
            Calendar first = dayOf(list, (String) pick[2]), last = dayOf(list, (String) pick[3]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.click(page.findViewById(R.id.ivFilter));
            Intent opened = shadowOf(history[0]).getNextStartedActivityForResult().intent;
            ActivityController<FilterHistoryActivity> filter = Robolectric.buildActivity(FilterHistoryActivity.class, opened).setup();
            pickDay(filter.get(), R.id.etStartDate, "start_date_picker_bottom_sheet_tag", first);
            pickDay(filter.get(), R.id.etEndDate, "end_date_picker_bottom_sheet_tag", last);
            Taps.tapClickable(Taps.withExactText(filter.get().findViewById(R.id.rvType), filter.get().getString((int) pick[1])));
            View apply = filter.get().findViewById(R.id.btnSubmit);
            assertTrue(apply.isEnabled());
            Taps.click(apply);
            shadowOf(history[0]).receiveResult(opened, shadowOf(filter.get()).getResultCode(), shadowOf(filter.get()).getResultIntent());
            filter.pause().stop().destroy();
            assertTrue(pick[2] + " to " + pick[3], Taps.await(() -> Taps.withExactText(list, (String) pick[4]) == null
                    && Taps.withExactText(list, (String) pick[2]) != null && Taps.withExactText(list, (String) pick[3]) != null));
            // The range shown is the one picked.
            String range = shown.format(first.getTime()) + " - " + shown.format(last.getTime());
            assertNotNull(range, Taps.withExactText(page.findViewById(R.id.rvFilterInfo), range));
        }
    }

    @Test
    public void aFailedReloadOfTheTradesStopsTheSpinnerAndSaysWhy() throws Exception {
        HistoryActivity[] history = new HistoryActivity[1];
        openDeposits(history);
        View trades = history[0].getSupportFragmentManager().getFragments().get(2).requireView();
        ViewGroup list = trades.findViewById(R.id.rvTrxHistory);
        assertTrue(Taps.await(() -> Taps.withExactText(list, "Sell ETH") != null));
        // Offline, the trades are pulled to refresh.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            CustomSwipeRefreshLayout pull = (CustomSwipeRefreshLayout) trades;
            long now = SystemClock.uptimeMillis();
            pull.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            pull.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 900, 0));
            pull.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 900, 0));
            String noInternet = history[0].getString(R.string.no_internet);
            assertTrue("no message", Taps.await(() -> Taps.withText(history[0].findViewById(android.R.id.content), noInternet) != null));
            assertFalse(pull.isRefreshing());
            // The rows loaded before are no longer shown, nor a spinner: the empty state is.
            assertEquals(View.GONE, list.getVisibility());
            // (The page is off screen by now: its views' own visibility tells.)
            View spinner = trades.findViewById(R.id.pbHistory), empty = trades.findViewById(R.id.lyHistoryEmpty);
            ViewSwitcher state = trades.findViewById(R.id.vsHistory);
            assertTrue(Taps.await(() -> spinner.getVisibility() == View.GONE && state.getVisibility() == View.VISIBLE && state.getCurrentView() == empty));
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(online);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void withTheRevampOnTheOrderTabListsTheOpenOrdersAndTheOrderHistory() throws Exception {
        // As the app's start does: the version check (is_revamp_order_history_enable) and the feature switches, answered with
        // revamp_order_history on.
        KClass<?> route = JvmClassMappingKt.getKotlinClass(HistoryActivityTest.class);
        ((Map<KClass<?>, Function3<String, String, String, Function0<String>>>) (Map<?, ?>) MockEndpoints.INSTANCE.getMOCK_ROUTE_FACTORIES())
                .put(route, (none, body, url) -> () -> {
                    try {
                        JSONObject answer = new JSONObject(MockAssetReader.INSTANCE.read("feature-status.json"));
                        JSONArray items = answer.getJSONObject("data").getJSONArray("items");
                        for (int i = 0; i < items.length(); i++) {
                            if (items.getJSONObject(i).getString("key").equals("revamp_order_history")) items.getJSONObject(i).put("value", true);
                        }
                        return answer.toString();
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                });
        Map<String, Object> routes = (Map<String, Object>) (Map<?, ?>) MockEndpoints.INSTANCE.getMOCK_ROUTE_RESPONSES();
        Object own = routes.put("/feature-status", route);
        try {
            GeneralUseCase.INSTANCE.loadSection(1, RuntimeEnvironment.getApplication(), null);
            FeatureStatusCache.INSTANCE.refresh(RuntimeEnvironment.getApplication(), null);
            assertTrue(Taps.await(() -> FeatureStatusCache.INSTANCE.getFlag(null, "revamp_order_history")
                    && Boolean.TRUE.equals(VerificationState.reviewEnabledAlias.getValue())));
            HistoryActivity[] history = new HistoryActivity[1];
            openDeposits(history);
            // The third tab is Order (before: Trade, the version's switch read under no name).
            TabLayout tabs = history[0].findViewById(R.id.tlTrxHistory);
            assertEquals("Order", tabs.getTabAt(2).getText().toString());
            Taps.click(tabs.getTabAt(2).view);
            assertEquals(2, ((ViewPager2) history[0].findViewById(R.id.vpTrxHistory)).getCurrentItem());
            Fragment order = history[0].getSupportFragmentManager().getFragments().get(2);
            assertTrue(Taps.await(() -> order.getChildFragmentManager().getFragments().size() == 2));
            // Open orders (open-order-detail.json), newest first, each with its amounts; no spinner or empty state beside them
            // (before: both stood outside the switcher that hides them, and the list had no layout manager).
            View open = order.getChildFragmentManager().getFragments().get(0).requireView();
            ViewGroup openList = open.findViewById(R.id.rvOpenOrder);
            assertTrue(Taps.await(() -> Taps.withExactText(openList, "Sell ETH") != null && Taps.withExactText(openList, "Buy BTC") != null));
            assertEquals(2, openList.getChildCount());
            String[][] opened = {{"Sell ETH", "0.5 ETH", "21.000.000 IDR"}, {"Buy BTC", "0.00060606 BTC", "1.000.000 IDR"}};
            for (int i = 0; i < 2; i++) {
                for (String text : opened[i]) assertNotNull(text, Taps.withExactText(openList.getChildAt(i), text));
            }
            assertFalse(open.findViewById(R.id.pbOpenOrder).isShown());
            assertFalse(open.findViewById(R.id.lyOpenOrderEmpty).isShown());
            // BTC's order, tapped on its text, opens its detail.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.tapClickable(Taps.withExactText(openList, "Buy BTC"));
            ActivityController<OpenOrderDetailActivity> detail = Robolectric.buildActivity(OpenOrderDetailActivity.class,
                    shadowOf(history[0]).getNextStartedActivity()).setup();
            boolean shown = Taps.await(() -> "BTC/IDR".contentEquals(((TextView) detail.get().findViewById(R.id.tvCoinName)).getText()));
            detail.pause().stop().destroy();
            assertTrue(shown);
            // The order history (order-history.json), BTC's, as the page asks by default; no spinner, no empty title beside it.
            Taps.click(((TabLayout) order.requireView().findViewById(R.id.tlOrder)).getTabAt(1).view);
            View closed = order.getChildFragmentManager().getFragments().get(1).requireView();
            ViewGroup closedList = closed.findViewById(R.id.rvOrderHistory);
            assertTrue(Taps.await(() -> Taps.withExactText(closedList, "Sell BTC") != null && Taps.withExactText(closedList, "Buy BTC") != null));
            assertNotNull(Taps.withExactText(closedList.getChildAt(1), "1.000.000 IDR"));
            assertFalse(closed.findViewById(R.id.pbOrderHistory).isShown());
            assertFalse(closed.findViewById(R.id.lyOrderHistoryEmpty).isShown());
            assertNull(Taps.withText(closed, "Empty"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.tapClickable(Taps.withExactText(closedList, "Buy BTC"));
            Intent done = shadowOf(history[0]).getNextStartedActivity();
            assertEquals("id.co.alrozo.feature.fund.history.ui.order.order_history.detail.OrderHistoryDetailActivity", done.getComponent().getClassName());
            assertTrue(done.getStringExtra("KEY_NAVIGATION").contains("OID-5120"));
        } finally {
            routes.put("/feature-status", own);
            FeatureStatusCache.INSTANCE.refresh(RuntimeEnvironment.getApplication(), null);
            Taps.await(() -> !FeatureStatusCache.INSTANCE.getFlag(null, "revamp_order_history"));
        }
    }
}
