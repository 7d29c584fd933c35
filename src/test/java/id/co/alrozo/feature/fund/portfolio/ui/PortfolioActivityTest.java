/*
 * Exercises PortfolioActivity against the mock answers. The tests check totals, per-coin shares,
 * hiding of balances, pull to refresh, period tabs, tooltips, sharing and the dismissible info
 * panel. Setup signs in, sets SessionState.isEnabledFlag and clears the hidden-balance setting;
 * teardown destroys the activity held in controller and sets the flag again. Every activity is
 * built through open(Intent), which stores the controller, waits until the view model's rupiah
 * value is 395000000 and idles the looper for a second. Tests then tap views through Taps and read
 * text views, fragments found by tag, or the view model's live data.
 */
package id.co.alrozo.feature.fund.portfolio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api4.ApiResult;
import app.dialog.ActionDialog;
import app.fund.FundUseCase;
import app.portfolio.PeriodDialogFragment;
import app.prefs.SessionState;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.fund.portfolio.ui.charts.piechart.CustomPieChart;
import id.co.alrozo.feature.fund.portfolio.ui.charts.piechart.LegendItemView;
import id.co.alrozo.feature.main.lite.MainActivity;
import id.co.alrozo.portfolio.R;

import java.time.Duration;

import com.google.firebase.provider.FirebaseInitProvider;

import ui.share.ShareBottomSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The portfolio, opened from the pro wallet: its totals and shares are the wallet's; the user hides them, reloads them, picks a period, asks what a figure means, shares a period and closes the info. */
@RunWith(RobolectricTestRunner.class)
public class PortfolioActivityTest {
    /**
     * Holds the activity last built by open(Intent). close() tears it down, and
     * theClosedInfoStaysClosed replaces it partway through the test.
     */
    private ActivityController<PortfolioActivity> controller;

    @Before
    public void signIn() {
        Taps.signIn();
        // The flag is static, so it is set before each test and again in close(), keeping one
        // test's value from reaching the next.
        SessionState.isEnabledFlag = true;
        // The hidden-balance setting is stored through the application and would outlive a test,
        // so it starts cleared; aHiddenBalanceStaysHiddenOnOpenAndInTheTooltip sets it again after
        // this runs.
        FundUseCase.setBalanceHidden(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        SessionState.isEnabledFlag = true;
    }

    /** Opened as the wallet opens it (PortfolioNavigationContract); waits for the answer. */
    private PortfolioActivity open() throws InterruptedException {
        // Opens with an empty JSON contract; most tests use this path.
        return open(new Intent(RuntimeEnvironment.getApplication(), PortfolioActivity.class).putExtra("KEY_NAVIGATION", "{}"));
    }

    private PortfolioActivity open(Intent intent) throws InterruptedException {
        controller = Robolectric.buildActivity(PortfolioActivity.class, intent).setup();
        PortfolioActivity portfolio = controller.get();
        // The view model holds the rupiah total as an unformatted string, and reaching 395000000
        // means the finance answer has loaded.
        assertTrue(Taps.await(() -> portfolio.getIdrValue().equals("395000000")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return portfolio;
    }

    private static String text(PortfolioActivity portfolio, int id) {
        // Assumes the id names a TextView in the layout; a missing id gives null and a
        // NullPointerException.
        return ((TextView) portfolio.findViewById(id)).getText().toString();
    }

    @Test
    public void theWalletsTotalAndSharesAreShownAndATapHidesThem() throws Exception {
        // Opened from the wallet tab's portfolio icon, once the wallet shows its total.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        // The shared FundUseCase singleton is reset so the wallet loads its funds afresh instead
        // of keeping a state left by an earlier test.
        FundUseCase.INSTANCE.setFirstLoad(true);
        FundUseCase.INSTANCE.getFundLoadingState().setValue(new ApiResult.Empty<>());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((CustomBottomNavigation) main.get().findViewById(id.co.alrozo.R.id.bnvMain)).setSelectedItemId(id.co.alrozo.R.id.menu_wallet);
        assertTrue(Taps.await(() -> main.get().findViewById(id.co.alrozo.R.id.tvAssetValue) != null
                && Taps.withExactText(main.get().findViewById(id.co.alrozo.R.id.tvAssetValue), "Rp 395.000.000") != null));
        Taps.click(main.get().findViewById(id.co.alrozo.R.id.ivPortfolio));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The main screen is destroyed before the portfolio is built, so only one activity stays
        // live; the captured intent keeps its extras.
        main.pause().stop().destroy();
        assertEquals(PortfolioActivity.class.getName(), opened.getComponent().getClassName());
        // Built from the intent the wallet actually started, so the contract is the wallet's own
        // rather than the empty one of open().
        PortfolioActivity portfolio = open(opened);

        // finance.json: 10.000.000 rupiah, 0.5 BTC (325.000.000) and 1.5 ETH (60.000.000), 395.000.000 or 0.60769231 BTC.
        assertEquals("395.000.000 IDR", text(portfolio, R.id.tvValueIdr));
        // 0.5 BTC at 325.000.000 puts one BTC at 650.000.000, and 395.000.000 / 650.000.000 ≈
        // 0.60769231.
        assertEquals("≈ 0.60769231 BTC", text(portfolio, R.id.tvValueBTC));
        StringBuilder shares = new StringBuilder();
        for (LegendItemView row : ((CustomPieChart) portfolio.findViewById(R.id.pcAssetAllocation)).getBinding().legend.getItems()) {
            shares.append(row.getBinding().tvCoin.getText()).append(' ').append(row.getBinding().tvPercentage.getText()).append(';');
        }
        // Each share is value over total: 325/395 = 82.28%, 60/395 = 15.19% and 10/395 = 2.53%, in
        // descending order here.
        assertEquals("BTC 82.28%;ETH 15.19%;IDR 2.53%;", shares.toString());
        // The 7-day return, as the wallet shows it: 5.837.438.
        assertNotNull(Taps.withText(portfolio.findViewById(R.id.arAssetReturn), "5.837.438"));

        // A tap on the rupiah total turns on the stored hidden setting and redraws both totals
        // with the placeholder.
        Taps.click(portfolio.findViewById(R.id.tvValueIdr));
        assertTrue(FundUseCase.isBalanceHidden(portfolio));
        String hidden = portfolio.getString(id.co.alrozo.R.string.default_hide_balance);
        // Both amount formats take the placeholder string in place of the figure.
        assertEquals(portfolio.getString(R.string.amount_idr, hidden), text(portfolio, R.id.tvValueIdr));
        assertEquals(portfolio.getString(R.string.amount_btc, hidden), text(portfolio, R.id.tvValueBTC));
    }

    @Test
    public void aHiddenBalanceStaysHiddenOnOpenAndInTheTooltip() throws Exception {
        // Set after the reset in signIn(), so the activity starts with balances hidden.
        FundUseCase.setBalanceHidden(RuntimeEnvironment.getApplication(), true);
        PortfolioActivity portfolio = open();
        String hidden = portfolio.getString(id.co.alrozo.R.string.default_hide_balance);
        assertEquals(portfolio.getString(R.string.amount_idr, hidden), text(portfolio, R.id.tvValueIdr));
        Taps.click(Taps.onScreen(portfolio.findViewById(R.id.tvTitleAssetValue)));
        ActionDialog tooltip = (ActionDialog) portfolio.getSupportFragmentManager().findFragmentByTag("tooltip");
        // In the tooltip the hidden total uses a separate placeholder string that carries the
        // currency, not the amount_idr format.
        assertEquals("The estimated value of all your assets is <b>" + portfolio.getString(id.co.alrozo.R.string.default_hide_balance_currency) + "</b>",
                tooltip.dialogType.description.getText());
    }

    @Test
    public void aPullReloadsThePortfolio() throws Exception {
        PortfolioActivity portfolio = open();
        // Kept so that, after the reload, identity comparison proves a new result object replaced
        // it.
        Object first = portfolio.getViewModel().getPortfolioLiveData().getValue();
        // A finger drawn down the page from its top, at the default screen (before: the pull area was 0 px high, under the page).
        CustomSwipeRefreshLayout swipe = (CustomSwipeRefreshLayout) Taps.onScreen(portfolio.findViewById(R.id.swipeRefresh));
        Rect area = new Rect();
        // The global visible rect gives window coordinates, and the touches start 10 px below its
        // top.
        swipe.getGlobalVisibleRect(area);
        View window = swipe.getRootView();
        long now = SystemClock.uptimeMillis();
        // Events go to the root view, so they pass through normal dispatch and interception as a
        // real finger's would.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, area.centerX(), area.top + 10, 0));
        // Four moves, 20 ms apart and each 80 px lower, end at top+330, where the up event also
        // lands.
        for (int step = 1; step <= 4; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * step, MotionEvent.ACTION_MOVE, area.centerX(), area.top + 10 + 80 * step, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, area.centerX(), area.top + 330, 0));
        // Right after release the live data holds Empty, which shows the refresh reset it before
        // loading again.
        assertTrue(portfolio.getViewModel().getPortfolioLiveData().getValue() instanceof ApiResult.Empty);
        assertTrue(Taps.await(() -> portfolio.getViewModel().getPortfolioLiveData().getValue() instanceof ApiResult.Success));
        // Compared by reference, so an equal but new result still passes.
        assertTrue(first != portfolio.getViewModel().getPortfolioLiveData().getValue());
        // The spinner must be off once the Success result has arrived.
        assertFalse(swipe.isRefreshing());
        assertEquals(View.VISIBLE, portfolio.findViewById(R.id.clContent).getVisibility());
    }

    @Test
    public void theThirtyDayTabIsPicked() throws Exception {
        PortfolioActivity portfolio = open();
        // On screen, the page scrolled to it (before: 0 high below a column that did not scroll).
        assertTrue(portfolio.findViewById(R.id.tv7Day).isSelected());
        Taps.click(Taps.onScreen(portfolio.findViewById(R.id.tv30Day)));
        assertTrue(portfolio.findViewById(R.id.tv30Day).isSelected());
        assertFalse(portfolio.findViewById(R.id.tv7Day).isSelected());
    }

    @Test
    public void theAssetValueTitleExplainsTheTotal() throws Exception {
        PortfolioActivity portfolio = open();
        Taps.click(Taps.onScreen(portfolio.findViewById(R.id.tvTitleAssetValue)));
        ActionDialog tooltip = (ActionDialog) portfolio.getSupportFragmentManager().findFragmentByTag("tooltip");
        // The tooltip's title and its HTML description are read from the dialog's type object.
        assertEquals("Asset value", tooltip.dialogType.toolbarTitle);
        assertEquals("The estimated value of all your assets is <b>" + portfolio.getString(R.string.amount_idr, "395.000.000") + "</b>",
                tooltip.dialogType.description.getText());
    }

    @Test
    public void aSharedPeriodShowsItsReturn() throws Exception {
        PortfolioActivity portfolio = open();
        Taps.click(Taps.onScreen(portfolio.findViewById(R.id.ivShare)));
        // The share icon shows the period picker under the tag period.
        PeriodDialogFragment picker = (PeriodDialogFragment) portfolio.getSupportFragmentManager().findFragmentByTag("period");
        View sheet = picker.getMDialog().getWindow().getDecorView();
        RecyclerView periods = sheet.findViewById(R.id.rvList);
        Taps.withText(periods, "");
        // Three period rows are expected in the picker's list.
        assertEquals(3, periods.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The 7-day return: it ends on the newest performance day and starts six days before.
        Taps.click(periods.getChildAt(1));
        // After a row is picked, the sheet's share button opens ShareBottomSheet, which is found
        // by its class name used as the tag.
        Taps.click(Taps.withText(sheet, portfolio.getString(R.string.share)));
        // idle() runs the tasks already due, so the pending fragment transaction commits before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        ShareBottomSheet share = (ShareBottomSheet) portfolio.getSupportFragmentManager().findFragmentByTag(ShareBottomSheet.class.getName());
        View shown = share.getDialog().getWindow().getDecorView();
        assertNotNull(Taps.withText(shown, portfolio.getString(R.string.return_day, "7")));
        assertNotNull(Taps.withText(shown, portfolio.getString(R.string.period_desc, "09 December 2025", "15 December 2025")));
    }

    @Test
    public void theClosedInfoStaysClosed() throws Exception {
        PortfolioActivity portfolio = open();
        // The info panel shows on a first open.
        assertEquals(View.VISIBLE, portfolio.findViewById(R.id.clInfo).getVisibility());
        Taps.click(Taps.onScreen(portfolio.findViewById(R.id.ivInfoClose)));
        assertEquals(View.GONE, portfolio.findViewById(R.id.clInfo).getVisibility());
        // Destroyed here so the next open() builds a fresh activity; close() then tears down only
        // the second one.
        controller.pause().stop().destroy();

        PortfolioActivity again = open();
        // The panel stays hidden in a new activity, so the dismissal is kept outside the activity
        // instance.
        assertEquals(View.GONE, again.findViewById(R.id.clInfo).getVisibility());
    }
}
