package id.co.alrozo.usstock.kyc.ui.demo;

import static org.junit.Assert.assertEquals;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.chart3.KLineChartFragment;
import chart.model.ChartInterval;
import app.navigation.DemoOrderConfirmationContract;
import app.search.SearchNavigator;
import app.text.DemoTradeState;
import app.navigation.MainEntryContract;
import app.navigation2.NavigationHelper;

import com.google.gson.Gson;

import id.co.alrozo.Taps;
import id.co.alrozo.lib.lib_chart.chart.ChartView;
import id.co.alrozo.usstock.kyc.ui.demo.market.MarketDetailDemoFragment;
import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity;
import id.co.alrozo.usstock.kyc.ui.demo.trade.MiraRoFragment;
import id.co.alrozo.usstock.trade.ui.component.TradeEditText;
import id.co.alrozo.usstock_kyc.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The US-stock trading demo: a stock picked from the list is bought on the demo trade page, which
 * opens the order's confirmation with the amount and the trade config's fee; an amount below the
 * order minimum is refused; once the bought order's result is closed the demo goes on with a sell,
 * and once that one's result is closed the demo ends; a stock picked shows its own detail; the trade
 * page lists the account's open orders, and its config that fails to load is tried again from its dialog;
 * the detail scrolls to its chart, whose period is picked there.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoBaseActivityTest {
    private ActivityController<DemoBaseActivity> controller;
    private DemoBaseActivity activity;

    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** The demo watches process-wide stores and the realtime feed. */
    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Opened as the US-stock KYC intro's "start simulation" opens it (DemoClickListener). */
    private void open() throws InterruptedException {
        MainEntryContract contract = new MainEntryContract(3);
        Intent intent = NavigationHelper.createModelIntent(RuntimeEnvironment.getApplication(), contract.getDestinationClass(true), contract.toJSON());
        controller = Robolectric.buildActivity(DemoBaseActivity.class, intent).setup();
        activity = controller.get();
        assertTrue("no stock listed", Taps.await(() -> Taps.withExactText(root(), "AAPL") != null));
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private int page() {
        return ((ViewPager2) activity.findViewById(R.id.mainViewPager)).getCurrentItem();
    }

    private MiraRoFragment tradePage() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MiraRoFragment) return (MiraRoFragment) fragment;
        }
        throw new AssertionError("no trade page");
    }

    /** Picks AAPL in the list and the side's button on its detail, which leads to the trade page. */
    private void pickAaplAnd(int sideButton) throws InterruptedException {
        View row = Taps.withExactText(root(), "AAPL");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(row);
        assertTrue(Taps.await(() -> page() == 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View button = null;
        for (View view : root().getTouchables()) if (view.getId() == sideButton) button = view;
        Taps.click(button);
        assertTrue(Taps.await(() -> page() == 2));
        // The trade config (limits and fee) is in once the page has fetched it; a slow machine is given twice the time.
        assertTrue(Taps.await(() -> tradePage().getMarketViewModel().getOrderInfo() != null) || Taps.await(() -> tradePage().getMarketViewModel().getOrderInfo() != null));
    }

    /** Types the amount on the trade page and submits it; returns the screen started, or null. */
    private Intent submit(String amount) {
        View page = tradePage().getView();
        ((TradeEditText) page.findViewById(id.co.alrozo.R.id.edtStockCount)).setText(amount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(page.findViewById(id.co.alrozo.R.id.btnSubmit));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aPickedStocksBuyOpensItsConfirmationWithTheAmountAndTheTradeFee() throws Exception {
        open();
        pickAaplAnd(id.co.alrozo.R.id.btnBuyStock);
        Intent confirmation = submit("10");
        assertNotNull("no confirmation", confirmation);
        assertEquals("id.co.alrozo.usstock.kyc.ui.demo.confirmation.DemoOrderConfirmationActivity", confirmation.getComponent().getClassName());
        DemoOrderConfirmationContract order = new Gson().fromJson(confirmation.getStringExtra("KEY_NAVIGATION"), DemoOrderConfirmationContract.class);
        assertEquals("AAPL", order.getReference());
        assertEquals("10", order.getNotional());
        assertEquals("buy", order.getType());
        // The demo trade config's service_fee.
        assertEquals("0.005", order.getFeeRate());
    }

    @Test
    public void theTradePageOpensOnBuyReadingAsBuyDoesAndTheSellAfterItAsSell() throws Exception {
        open();
        pickAaplAnd(id.co.alrozo.R.id.btnBuyStock);
        View page = tradePage().getView();
        TextView submit = page.findViewById(id.co.alrozo.R.id.btnSubmit);
        TradeEditText amount = page.findViewById(id.co.alrozo.R.id.edtStockCount);
        TextView prefix = amount.findViewById(id.co.alrozo.R.id.tvPrefix);
        // The first tab's selection never reaches onTabSelected (before: "Submit", and no "$").
        assertEquals(activity.getString(id.co.alrozo.R.string.buy_stock), submit.getText().toString());
        assertEquals("$", prefix.getText().toString());
        // Typed key by key after focusing: dollars, two decimals kept.
        amount.getEditText().requestFocus();
        for (char key : "27.459".toCharArray()) amount.getEditText().getText().insert(amount.getEditText().getSelectionEnd(), String.valueOf(key));
        assertEquals("27.45", amount.getEditText().getText().toString());
        Intent buy = submit("27.45");
        shadowOf(activity).receiveResult(buy, Activity.RESULT_OK, null);
        assertTrue(Taps.await(() -> page() == 0));
        // The sell that follows reads as Sell, in shares.
        pickAaplAnd(id.co.alrozo.R.id.btnSellStock);
        assertEquals(activity.getString(id.co.alrozo.R.string.sell_stock), submit.getText().toString());
        assertEquals("", prefix.getText().toString());
    }

    @Test
    public void anAmountBelowTheOrderMinimumIsRefused() throws Exception {
        open();
        pickAaplAnd(id.co.alrozo.R.id.btnBuyStock);
        // The trade config's min_trade is $1.
        assertNull(submit("0.5"));
    }

    @Test
    public void theTradePagesShowAllListsTheAccountsOpenOrders() throws Exception {
        open();
        pickAaplAnd(id.co.alrozo.R.id.btnBuyStock);
        // api/v1/orders, which the demo's stock answers leave out, is answered by its route as outside the demo (before: it went to
        // the network, and the list stayed empty).
        View page = tradePage().getView();
        // Tapped on screen (before: the page did not scroll, and the open orders' Cancel, History and Show all were 0 high below it).
        Taps.click(Taps.onScreen(page.findViewById(id.co.alrozo.R.id.cbShowAll)));
        RecyclerView orders = page.findViewById(id.co.alrozo.R.id.rvOrderBooks);
        assertTrue(Taps.await(() -> Taps.withExactText(orders, "MSFT") != null && Taps.withExactText(orders, "TSLA") != null));
    }

    @Test
    public void aTradeConfigThatFailsToLoadOffersToTryAgainWhichClosesItsDialogAndLoads() throws Exception {
        open();
        pickAaplAnd(id.co.alrozo.R.id.btnBuyStock);
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A pull on the trade page while offline fails to load the trade config.
        shadowOf(network).setActiveNetworkInfo(null);
        try {
            View swipe = tradePage().getView().findViewById(id.co.alrozo.R.id.swipeToRefresh);
            long now = SystemClock.uptimeMillis();
            swipe.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            swipe.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 900, 0));
            swipe.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 900, 0));
            FragmentManager dialogs = tradePage().getChildFragmentManager();
            assertTrue(Taps.await(() -> dialogs.findFragmentByTag("dialog_error") != null));
            // Back online, Try again closes the dialog (before: it stayed) and loads the config.
            shadowOf(network).setActiveNetworkInfo(online);
            Taps.tapClickable(Taps.inDialogs(dialogs, activity.getString(R.string.try_again)));
            assertTrue(Taps.await(() -> tradePage().getMarketViewModel().getOrderInfo() != null && dialogs.findFragmentByTag("dialog_error") == null));
        } finally {
            shadowOf(network).setActiveNetworkInfo(online);
        }
    }

    @Test
    public void theDemoGoesOnWithASellAfterTheBuyAndEndsAfterTheSell() throws Exception {
        open();
        pickAaplAnd(id.co.alrozo.R.id.btnBuyStock);
        Intent buy = submit("10");
        // The buy's result screen is closed with "continue".
        shadowOf(activity).receiveResult(buy, Activity.RESULT_OK, null);
        assertTrue(Taps.await(() -> page() == 0));
        assertNotNull(Taps.withText(root(), activity.getString(R.string.simulation_header_sell)));

        pickAaplAnd(id.co.alrozo.R.id.btnSellStock);
        Intent sell = submit("0.01");
        assertEquals("sell", new Gson().fromJson(sell.getStringExtra("KEY_NAVIGATION"), DemoOrderConfirmationContract.class).getType());
        shadowOf(activity).receiveResult(sell, Activity.RESULT_OK, null);
        assertTrue(Taps.await(() -> activity.isFinishing()));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** The detail page's title and price, and whether its chart draws. */
    private String detailShown() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof MarketDetailDemoFragment)) continue;
            View page = fragment.getView();
            ChartView chart = page.findViewById(id.co.alrozo.R.id.cvChart);
            KLineChartFragment line = (KLineChartFragment) chart.getFragmentAdapter().getFragment(chart.getLinePageIndex());
            return ((TextView) page.findViewById(id.co.alrozo.R.id.tvFullNameDetail)).getText() + " "
                    + ((TextView) page.findViewById(id.co.alrozo.R.id.tvPriceDetail)).getText() + (line.getAdapter().entries.isEmpty() ? "" : " drawn");
        }
        return "";
    }

    @Test
    public void thePickedStocksDetailShowsThatStockAfterAnotherStocksDetail() throws Exception {
        // Microsoft's detail, opened from the US-stock list and closed.
        SearchNavigator.refresh(RuntimeEnvironment.getApplication());
        assertTrue(Taps.await(() -> SearchNavigator.marketStocks.getValue() != null && SearchNavigator.marketStocks.getValue().size() == 3));
        Intent msft = new Intent(RuntimeEnvironment.getApplication(), MarketDetailStockActivity.class).putExtra("KEY_NAVIGATION", "{\"value\":\"MSFT\"}");
        ActivityController<MarketDetailStockActivity> detail = Robolectric.buildActivity(MarketDetailStockActivity.class, msft).setup();
        assertTrue(Taps.await(() -> "Microsoft Corporation $MSFT".equals(((TextView) detail.get().findViewById(id.co.alrozo.R.id.tvPriceTitle)).getText().toString())));
        detail.pause().stop().destroy();
        // The demo, not run before in this process; its stock list's AAPL row (before: Microsoft's name and $420).
        DemoTradeState.INSTANCE.setSymbol(null);
        open();
        View row = Taps.withExactText(root(), "AAPL");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(row.isEnabled());
        Taps.click(row);
        assertTrue(Taps.await(() -> page() == 1));
        assertTrue(detailShown(), Taps.await(() -> detailShown().equals("Apple Inc $AAPL $246.89 drawn")));
    }

    @Test
    public void thePickedStocksDetailScrollsToItsChartWhosePeriodIsPicked() throws Exception {
        open();
        View row = Taps.withExactText(root(), "AAPL");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(row);
        assertTrue(Taps.await(() -> page() == 1));
        assertTrue(detailShown(), Taps.await(() -> detailShown().endsWith(" drawn")));
        View detail = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) if (fragment instanceof MarketDetailDemoFragment) detail = fragment.getView();
        // The chart, 250dp under its periods, scrolled to on the default screen (before: the page did not scroll, the chart lay below its bottom).
        View chart = Taps.onScreen(detail.findViewById(id.co.alrozo.R.id.llMenuMiddle));
        assertEquals(250, chart.getHeight());
        RecyclerView periods = detail.findViewById(id.co.alrozo.R.id.rvTimeFrame);
        Taps.tapClickable(Taps.onScreen(Taps.withExactText(periods, "1W")));
        for (Object period : ((ListAdapter<?, ?>) periods.getAdapter()).getCurrentList()) {
            assertEquals(((ChartInterval) period).getLabel() + " picked", "1W".equals(((ChartInterval) period).getLabel()), ((ChartInterval) period).isHighlighted());
        }
    }
}
