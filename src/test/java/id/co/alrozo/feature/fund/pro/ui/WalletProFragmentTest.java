package id.co.alrozo.feature.fund.pro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api4.ApiResult;
import account2.AccountManager;

import app.feature.FeatureStatusCache;
import app.feature.GeneralUseCase;
import app.fund.FundUseCase;
import app.mock.assets.MockAssetReader;
import app.mock.engine.MockEndpoints;
import app.verification.VerificationState;

import com.google.firebase.provider.FirebaseInitProvider;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.fund.pro.ui.activity.FundMainDetailActivity;
import id.co.alrozo.feature.main.lite.MainActivity;

import id.co.alrozo.Taps;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The wallet tab of the lite main screen: it lists Rupiah and the coins of the funds request with their balances, each coin opens its own detail, its history icon opens the history, each coin shows its own profit and loss, an asset under maintenance is refused, and the funds reload a second after the header is scrolled. */
// A tall screen, so that the asset list below the balance card is laid out.
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class WalletProFragmentTest {
    @Before
    public void signedIn() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        Taps.signIn();
        // The wallet loads as at a fresh start: an earlier test's answer is not listed, and the load
        // is not skipped because Robolectric dropped FundUseCase's reset, posted one second after a load.
        FundUseCase.INSTANCE.setFirstLoad(true);
        FundUseCase.INSTANCE.getFundLoadingState().setValue(new ApiResult.Empty<>());
        // The main screen loads the user's profile (KYC approved), which a coin's tap checks, as at a fresh start.
        AccountManager.INSTANCE.setFirstLaunch(true);
    }

    /** The main screens opened, which listen on the process-wide EventBus while open. */
    private static final List<ActivityController<MainActivity>> screens = new ArrayList<>();

    @After
    public void answersAsTheMockBackendDoes() {
        MockEndpoints.INSTANCE.getMOCK_ROUTE_RESPONSES().remove(ETH_ANSWER);
        for (ActivityController<MainActivity> screen : screens) screen.pause().stop().destroy();
        screens.clear();
    }

    /** A key that scores above "/finance" for the wallet's request (api/v3/finance). */
    private static final String ETH_ANSWER = "/api/v3/finance/eth-as-answered";

    /** The wallet's request answered with finance.json, ETH's field set to the value (e.g. is_maintenance 1: under maintenance). */
    @SuppressWarnings("unchecked")
    private static void answerEth(String field, Object value) {
        KClass<?> route = JvmClassMappingKt.getKotlinClass(WalletProFragmentTest.class);
        ((Map<KClass<?>, Function3<String, String, String, Function0<String>>>) (Map<?, ?>) MockEndpoints.INSTANCE.getMOCK_ROUTE_FACTORIES())
                .put(route, (none, body, url) -> () -> {
                    try {
                        JSONObject answer = new JSONObject(MockAssetReader.INSTANCE.read("finance.json"));
                        answer.getJSONObject("data").getJSONArray("asset").getJSONObject(1).put(field, value);
                        return answer.toString();
                    } catch (JSONException e) {
                        throw new AssertionError(e);
                    }
                });
        MockEndpoints.INSTANCE.getMOCK_ROUTE_RESPONSES().put(ETH_ANSWER, route);
    }

    /** The wallet tab chosen on the main screen; waits until its list holds the finance answer's last coin, ETH. */
    private static RecyclerView wallet(MainActivity[] opened) throws InterruptedException {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(screen);
        MainActivity main = screen.get();
        opened[0] = main;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((CustomBottomNavigation) main.findViewById(R.id.bnvMain)).setSelectedItemId(R.id.menu_wallet);
        assertTrue(Taps.await(() -> AccountManager.accountLiveData.getValue() != null));
        assertTrue("the wallet lists no ETH", Taps.await(() -> main.findViewById(R.id.recyclerListCoinToken) != null
                && Taps.withExactText(main.findViewById(R.id.recyclerListCoinToken), "ETH") != null));
        return main.findViewById(R.id.recyclerListCoinToken);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the row, brought whole on screen, as the user does and opens the screen it starts, once the coin's detail is answered with its value in rupiah. */
    private static FundMainDetailActivity openDetail(View row, String valueIdr) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A row takes a tap a second after the last one, and also when an earlier test's tap left the debounce waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(row));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FundMainDetailActivity.class.getName(), next.getComponent().getClassName());
        FundMainDetailActivity detail = Robolectric.buildActivity(FundMainDetailActivity.class, next).setup().get();
        assertTrue(valueIdr, Taps.await(() -> Taps.withText(detail.findViewById(android.R.id.content), valueIdr) != null));
        return detail;
    }

    private static boolean shows(View view, String text) {
        return Taps.withText(view, text) != null;
    }

    @Test
    public void theAnsweredAssetsAreListedAfterRupiahAndTheHistoryIconOpensTheHistory() throws Exception {
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = wallet(main);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Rupiah", text(list.getChildAt(0), R.id.tvNickname));
        assertEquals("BTC", text(list.getChildAt(1), R.id.tvNickname));
        assertEquals("ETH", text(list.getChildAt(2), R.id.tvNickname));
        main[0].findViewById(R.id.ivHistoryTrx).performClick();
        Intent history = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.fund.history.ui.HistoryActivity", history.getComponent().getClassName());
    }

    @Test
    public void theAccountsCoinsShowTheirBalancesAndEachOpensItsOwnDetail() throws Exception {
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = wallet(main);
        // finance.json: 10.000.000 rupiah, 0.5 BTC and 1.5 ETH at market-data.json's prices, 395.000.000 in all.
        assertEquals("Rp 395.000.000", ((TextView) main[0].findViewById(R.id.tvAssetValue)).getText().toString());
        assertEquals("10.000.000 IDR", text(list.getChildAt(0), R.id.tvCoinAmount));
        assertEquals("Bitcoin", text(list.getChildAt(1), R.id.tvName));
        assertEquals("0.5 BTC", text(list.getChildAt(1), R.id.tvCoinAmount));
        assertEquals("325.000.000 IDR", text(list.getChildAt(1), R.id.tvIdrAmount));
        assertEquals("1.5 ETH", text(list.getChildAt(2), R.id.tvCoinAmount));
        assertEquals("60.000.000 IDR", text(list.getChildAt(2), R.id.tvIdrAmount));
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.assetUnderMaintenance).getVisibility());

        FundMainDetailActivity eth = openDetail(list.getChildAt(2), "60.000.000");
        assertTrue(Taps.withText(eth.findViewById(R.id.tvAssetValue), "ETH") != null);
        eth.finish();
        FundMainDetailActivity btc = openDetail(list.getChildAt(1), "325.000.000");
        assertTrue(Taps.withText(btc.findViewById(R.id.tvAssetValue), "BTC") != null);
    }

    @Test
    // At the default screen, where a coin's row, its profit and loss shown, lies whole on screen to be tapped.
    @Config(qualifiers = "w320dp-h470dp")
    public void eachCoinShowsItsOwnProfitAndLossTintedByItsSign() throws Exception {
        // As the app's start does before the wallet loads: the version check (is_pnl_coin) and the feature switches (pnl_coin on).
        GeneralUseCase.INSTANCE.loadSection(1, RuntimeEnvironment.getApplication(), null);
        FeatureStatusCache.INSTANCE.refresh(RuntimeEnvironment.getApplication(), null);
        assertTrue(Taps.await(() -> FeatureStatusCache.INSTANCE.getFlag(null, "pnl_coin")
                && Boolean.TRUE.equals(VerificationState.sanctionsEnabledAlias.getValue())));
        try {
            MainActivity[] main = new MainActivity[1];
            RecyclerView list = wallet(main);
            // pnl-coin.json: BTC, bought for 320.000.000, is worth 325.000.000; ETH, bought for 63.000.000, 60.000.000.
            // Before, ETH had no line and BTC's unsigned "2.5" was grey.
            String[][] coins = {{"+1.56%", "+5.000.000 IDR"}, {"-4.76%", "-3.000.000 IDR"}};
            int[] tints = {id.co.alrozo.fund_pro.R.drawable.bg_percentage_green, id.co.alrozo.fund_pro.R.drawable.bg_percentage_red};
            for (int coin = 0; coin < 2; coin++) {
                int at = coin + 1;
                String pnl = coins[coin][0];
                assertTrue(pnl, Taps.await(() -> pnl.equals(text(list.getChildAt(at), R.id.tvPnl))));
                View row = list.getChildAt(at);
                assertEquals(coins[coin][1], text(row, R.id.tvChange));
                assertEquals(View.VISIBLE, row.findViewById(R.id.tvUnrealized).getVisibility());
                // Its unrealized label, beside the PnL, in words (before: shown empty).
                assertEquals("Unrealized profit and loss", text(row, R.id.tvUnrealized));
                assertEquals(tints[coin], shadowOf(row.findViewById(R.id.tvPnl).getBackground()).getCreatedFromResId());
            }
            // ETH's row, brought whole on screen and tapped, opens ETH's detail (before: 311 px, more than the page shows).
            openDetail(list.getChildAt(2), "60.000.000").finish();
            // The filter sheet shows both its switches at once (before: each row as tall as the list, "1 of 2 rows laid out").
            Taps.click(main[0].getSupportFragmentManager().getFragments().stream().filter(tab -> tab instanceof WalletProFragment).findFirst().get().requireView().findViewById(R.id.ivFilter));
            assertEquals(2, Taps.wholeList(main[0].getSupportFragmentManager(), "Show unrealized profit and loss").getChildCount());
        } finally {
            VerificationState.sanctionsEnabledAlias.setValue(false);
        }
    }

    @Test
    public void anAssetUnderMaintenanceIsRefused() throws Exception {
        MainActivity[] main = new MainActivity[1];
        answerEth("is_maintenance", 1);
        RecyclerView list = wallet(main);
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.assetUnderMaintenance).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(main[0].getWindow().getDecorView(), main[0].getString(R.string.asset_maintenance)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A finger dragged on the wallet's page from (5, fromY) to (5, toY), as the user scrolls it. */
    private static void drag(View page, int fromY, int toY) {
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50L * step, MotionEvent.ACTION_MOVE, 5, fromY + (toY - fromY) * step / 10f, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 5, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFundsReloadASecondAfterTheHeaderIsScrolled() throws Exception {
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = wallet(main);
        assertEquals("1.5 ETH", text(list.getChildAt(2), R.id.tvCoinAmount));
        // The funds asked again a second after the page was laid out (its header settled) come first.
        for (int wait = 0; wait < 4; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(500);
        }
        // Meanwhile the account holds 2.5 ETH; the funds may be loaded again a second after the last load.
        answerEth("balance", "2.5 ETH");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1.5 ETH", text(list.getChildAt(2), R.id.tvCoinAmount));
        CustomSwipeRefreshLayout page = main[0].findViewById(R.id.swipeRefreshFunds);
        // Scrolled up, the header leaves and the page takes no pull to refresh.
        drag(page, 400, 100);
        assertFalse(page.isEnabled());
        // A second after the header stopped, the funds are asked again and show what the account holds.
        assertTrue(Taps.await(() -> "2.5 ETH".equals(text(list.getChildAt(2), R.id.tvCoinAmount))));
        // Scrolled down, the header is back, and so is the pull to refresh.
        drag(page, 100, 700);
        assertTrue(page.isEnabled());
    }
}
