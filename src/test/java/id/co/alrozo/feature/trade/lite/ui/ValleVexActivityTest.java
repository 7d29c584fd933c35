package id.co.alrozo.feature.trade.lite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api4.ApiResult;
import app.mock.engine.MockEndpoints;
import app.mock.engine.RealtimeMockEngine;

import contract.TradeNavigationContract;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.feature.account.ui.setting_account.internal.MockDataSettingActivity;
import id.co.alrozo.feature.fund.history.ui.HistoryActivity;
import id.co.alrozo.feature.fund.history.ui.tradedetail.TradeDetailActivity;
import id.co.alrozo.feature.trade.lite.ui.confirmation.ConfirmationValleVexFragment;
import id.co.alrozo.feature.trade.lite.ui.success.SuccessFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

import market.socket.MarketSocketManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import trade2.BuySellResponse;

/**
 * The lite trade of a pair: a share of the rupiah balance of the trade answer fills the buy amount
 * and goes on to the confirmation, whose button sends the buy (market/buy); a share of the coin
 * balance is sold the same way (market/sell), that share of the coins sent; a buy, or a sell typed
 * in rupiah, under the minimum is refused with the minimum; the screen shows the pair's name and
 * last price, at which an amount typed is confirmed; a coin amount with decimals typed on the keypad is confirmed, its attention explained, and sold as typed; a typed coin sell
 * is answered with what it receives at the book's best bid less the fee; with the realtime mock on, a typed market buy and sell are done,
 * each success shows what it receives, and the history its button opens lists each order, which opens its own detail;
 * an order whose detail is not yet found on its DONE update is asked for again and then shown; a share key
 * after an amount under the minimum fills the amount with no error beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class ValleVexActivityTest {
    private ActivityController<ValleVexActivity> screen;

    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @After
    public void close() {
        Taps.stopRecording();
        if (screen != null) screen.pause().stop().destroy();
        // The realtime mock's switch and channels live in singletons, which outlive one test.
        MarketSocketManager.INSTANCE.setMockMode(false);
        RealtimeMockEngine.INSTANCE.getChannelMap().clear();
    }

    private static String digits(ValleVexActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().replaceAll("[^0-9]", "");
    }

    /** Opened as the market detail's buy or sell button opens it, once the trade answer is shown. */
    private ValleVexActivity open(String side) throws Exception {
        // trade.json: a rupiah (market) balance of 10000000 and a coin (asset) balance of 0.5, the wallet's rupiah and BTC.
        return open("btc_idr", side, side.equals("Buy") ? "10000000" : "05");
    }

    private ValleVexActivity open(String pair, String side, String balance) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValleVexActivity.class)
                .putExtra("KEY_NAVIGATION", new TradeNavigationContract(pair, side, null).toJSON());
        screen = Robolectric.buildActivity(ValleVexActivity.class, intent).setup();
        ValleVexActivity activity = screen.get();
        assertTrue(Taps.await(() -> digits(activity, R.id.tvHeaderBalance).equals(balance)));
        return activity;
    }

    /** A key of the screen's keypad, tapped on screen: positions 0-8 are 1-9, 10 is 0. */
    private static void key(ValleVexActivity activity, int position) {
        RecyclerView keypad = activity.findViewById(R.id.rvKeyboard);
        Taps.click(Taps.onScreen(keypad.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.button)));
    }

    /** The amount the screen shows, whole on screen (before: laid out below the keypad's column, 0 px high). */
    private static String shown(ValleVexActivity activity, int id) {
        return ((TextView) Taps.onScreen(activity.findViewById(id))).getText().toString();
    }

    private static Fragment shown(ValleVexActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fcvValleVex);
    }

    /** A share of the balance, the trade screen's next button, then the confirmation's own button, each on screen. */
    private static ConfirmationValleVexFragment place(ValleVexActivity activity, int share) {
        Taps.click(Taps.onScreen(activity.findViewById(share)));
        assertTrue(activity.findViewById(R.id.btnNext).isEnabled());
        Taps.click(Taps.onScreen(activity.findViewById(R.id.btnNext)));
        ConfirmationValleVexFragment confirmation = (ConfirmationValleVexFragment) shown(activity);
        Taps.click(confirmation.requireView().findViewById(R.id.btnNext));
        return confirmation;
    }

    @Test
    public void aQuarterOfTheBalanceIsBoughtAndTheBuyAnswered() throws Exception {
        ValleVexActivity activity = open("Buy");
        assertFalse(activity.findViewById(R.id.btnNext).isEnabled());
        // The share keys read their shares.
        int[] keys = {R.id.tv25Percent, R.id.tv50Percent, R.id.tv75Percent, R.id.tv100Percent};
        for (int i = 0; i < keys.length; i++) {
            assertEquals((i + 1) * 25 + "%", ((TextView) activity.findViewById(keys[i])).getText().toString());
        }
        ConfirmationValleVexFragment confirmation = place(activity, R.id.tv25Percent);
        assertEquals("Buy now", ((TextView) confirmation.requireView().findViewById(R.id.btnNext)).getText().toString());
        // market/buy: the order's own id, kept for the order's done update.
        assertTrue(Taps.await(() -> confirmation.getOrderId() != null));
    }

    @Test
    public void theConfirmationsButtonTakesOneTapAndSendsOneBuy() throws Exception {
        List<String> buys = Taps.record("/api/v3/market/buy", "market-buy.json");
        ConfirmationValleVexFragment confirmation = place(open("Buy"), R.id.tv25Percent);
        assertTrue(Taps.await(() -> confirmation.getOrderId() != null));
        // Disabled once tapped, so a second tap sends no second buy (before: enabled, each tap a buy).
        assertFalse(confirmation.requireView().findViewById(R.id.btnNext).isEnabled());
        assertEquals(1, buys.size());
    }

    @Test
    public void nextTappedTwiceOpensOneConfirmationThatBackLeaves() throws Exception {
        ValleVexActivity activity = open("Buy");
        Taps.click(Taps.onScreen(activity.findViewById(R.id.tv25Percent)));
        View next = Taps.onScreen(activity.findViewById(R.id.btnNext));
        // A double tap: both taps land before the confirmation is shown.
        next.performClick();
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ConfirmationValleVexFragment);
        // Back leaves the confirmation for the trade screen (before: a second confirmation lay under it).
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown(activity) instanceof ConfirmationValleVexFragment);
    }

    @Test
    public void threeQuartersOfTheCoinsAreSoldAndTheSellAnswered() throws Exception {
        List<String> sells = Taps.record("/api/v3/market/sell", "market-sell.json");
        ValleVexActivity activity = open("Sell");
        ConfirmationValleVexFragment confirmation = place(activity, R.id.tv75Percent);
        // market-sell.json: order LT-90212.
        assertTrue(Taps.await(() -> "LT-90212".equals(confirmation.getOrderId())));
        // 75% of the 0.5 BTC of trade.json, to the coin's 8 decimals.
        assertEquals("0.37500000", Taps.field(sells.get(0), "sell_amount"));
    }

    @Test
    public void theTradeShowsThePairsNameAndItsLastPriceFromTheBook() throws Exception {
        // trade.json: ETH/IDR's best bid 39950000 and BTC/IDR's best ask 651000000, each with the
        // 0.3% taker fee (added on a buy, taken off on a sell). An amount typed then is confirmed at
        // that price: 750.000 rupiah buy 0.01871731 ETH, 0,0125 BTC sell for 8.113.087 rupiah.
        String[][] rows = {{"eth_idr", "Buy", "10000000", "Ethereum", "40.069.850", "750000", "0.01871731 ETH"},
                {"btc_idr", "Sell", "05", "Bitcoin", "649.047.000", "0,0125", "8.113.087 IDR"}};
        for (String[] row : rows) {
            ValleVexActivity activity = open(row[0], row[1], row[2]);
            View trade = shown(activity).requireView();
            assertTrue(((TextView) trade.findViewById(R.id.tvTitle)).getText().toString().contains(row[3]));
            assertTrue(((TextView) trade.findViewById(R.id.tvLastPrice)).getText().toString().contains(row[4]));
            for (char typed : row[5].toCharArray()) key(activity, typed == ',' ? 9 : typed == '0' ? 10 : typed - '1');
            Taps.click(activity.findViewById(R.id.btnNext));
            View confirmation = shown(activity).requireView();
            assertTrue(((TextView) confirmation.findViewById(R.id.tvCoin)).getText().toString().contains(row[4]));
            assertEquals(row[6], ((TextView) confirmation.findViewById(R.id.tvAmount)).getText().toString());
            screen.pause().stop().destroy();
            screen = null;
        }
    }

    @Test
    public void aCoinAmountWithDecimalsTypedOnTheKeypadIsConfirmedAndSoldAsTyped() throws Exception {
        List<String> sells = Taps.record("/api/v3/market/sell", "market-sell.json");
        // trade.json: 0.5 BTC and 1.5 ETH held, the wallet's.
        String[][] rows = {{"btc_idr", "05", "0,004"}, {"btc_idr", "05", "0,0061"}, {"eth_idr", "15", "0,0061"}};
        for (String[] row : rows) {
            // A sell starts in the coin.
            ValleVexActivity activity = open(row[0], "Sell", row[1]);
            // Keypad positions: 0-8 are 1-9, 9 the comma, 10 the zero.
            for (char typed : row[2].toCharArray()) key(activity, typed == ',' ? 9 : typed == '0' ? 10 : typed - '1');
            assertEquals(row[2], shown(activity, R.id.tvCoinAmount));
            String coin = row[0].substring(0, 3).toUpperCase();
            String amount = row[2].replace(',', '.');
            Taps.click(activity.findViewById(R.id.btnNext));
            ConfirmationValleVexFragment confirmation = (ConfirmationValleVexFragment) shown(activity);
            assertEquals(amount + " " + coin, ((TextView) confirmation.requireView().findViewById(R.id.tvTotalFinal)).getText().toString());
            // The attention's info says what it warns of (before: "Confirmation alert").
            Taps.click(confirmation.requireView().findViewById(R.id.ivInfo));
            assertNotNull(Taps.inDialogs(confirmation.getChildFragmentManager(), "The price can move before your order is filled"));
            int sent = sells.size();
            Taps.click(confirmation.requireView().findViewById(R.id.btnNext));
            assertTrue(Taps.await(() -> sells.size() > sent));
            assertEquals(amount, Taps.field(sells.get(sent), "sell_amount"));
            assertEquals(row[0], Taps.field(sells.get(sent), "pair"));
            screen.pause().stop().destroy();
            screen = null;
        }
    }

    /** The answer of the order that the confirmation's button placed, once it is in. */
    private static BuySellResponse answered(ConfirmationValleVexFragment confirmation) throws InterruptedException {
        assertTrue(Taps.await(() -> confirmation.getOrderId() != null));
        return ((ApiResult.Success<BuySellResponse>) confirmation.getViewModel().getBalanceResource().getValue()).getData();
    }

    @Test
    public void aTypedCoinSellIsAnsweredForTheCoinsSold() throws Exception {
        // 0,004 BTC typed: sold at BTC/IDR's best bid (649.000.000), less the fee, of the 0.5 held.
        ValleVexActivity activity = open("btc_idr", "Sell", "05");
        for (char typed : "0,004".toCharArray()) key(activity, typed == ',' ? 9 : typed == '0' ? 10 : typed - '1');
        Taps.click(activity.findViewById(R.id.btnNext));
        ConfirmationValleVexFragment confirmation = (ConfirmationValleVexFragment) shown(activity);
        Taps.click(confirmation.requireView().findViewById(R.id.btnNext));
        BuySellResponse sell = answered(confirmation);
        assertEquals("2588212", sell.getReceive());
    }

    @Test
    public void aTypedMarketOrderReachesTheSuccessScreenAndItsHistoryListsEachOrder() throws Exception {
        // Typed on the keypad (a buy in rupiah, a sell in the coin), filled at the book's best offer
        // (trade.json: ETH/IDR's ask 40.050.000, bid 39.950.000) less the 0.3% fee: the success
        // screen shows what each receives, and the pair's history each order's coins and its id.
        String[][] rows = {{"Buy", "10000000", "2000000", "0.04978776 ETH", "0.04978776"}, {"Sell", "15", "0,1", "3.983.015 IDR", "0.1"}};
        // The realtime mock switched on in the internal settings, as the user does: it feeds the sockets.
        MockDataSettingActivity settings = Robolectric.buildActivity(MockDataSettingActivity.class).setup().get();
        Taps.click(settings.findViewById(R.id.btnRealtimeMock));
        Taps.click(settings.findViewById(R.id.btUpdateRealtimeConfig));
        List<String> orders = new ArrayList<>();
        ValleVexActivity activity = null;
        for (String[] row : rows) {
            if (screen != null) screen.pause().stop().destroy();
            ValleVexActivity trade = activity = open("eth_idr", row[0], row[1]);
            for (char typed : row[2].toCharArray()) key(trade, typed == ',' ? 9 : typed == '0' ? 10 : typed - '1');
            Taps.click(trade.findViewById(R.id.btnNext));
            ConfirmationValleVexFragment confirmation = (ConfirmationValleVexFragment) shown(trade);
            Taps.click(confirmation.requireView().findViewById(R.id.btnNext));
            // The order's DONE update on the private order channel fetches the order, whose filled
            // amount the success screen shows.
            assertTrue(Taps.await(() -> shown(trade) instanceof SuccessFragment));
            assertEquals(row[3], ((TextView) shown(trade).requireView().findViewById(R.id.tvValue)).getText().toString());
            assertFalse(orders.contains(confirmation.getOrderId()));
            orders.add(confirmation.getOrderId());
        }
        // The last success screen's history button opens the fund history's trades of the coin, which list both orders.
        Taps.click(shown(activity).requireView().findViewById(R.id.btnHistory));
        assertTrue(activity.isFinishing());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<HistoryActivity> history = Robolectric.buildActivity(HistoryActivity.class, opened).setup();
        Fragment trades = history.get().getSupportFragmentManager().getFragments().get(2);
        View list = trades.requireView().findViewById(id.co.alrozo.history.R.id.rvTrxHistory);
        for (int i = 0; i < rows.length; i++) {
            String coins = rows[i][4];
            assertTrue(coins, Taps.await(() -> Taps.withText(list, coins) != null));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.tapClickable(Taps.withText(list, coins));
            // The row opens that order's trade detail.
            TradeDetailActivity detail = Robolectric.buildActivity(TradeDetailActivity.class,
                    shadowOf(history.get()).getNextStartedActivity()).setup().get();
            assertEquals(orders.get(i), ((TextView) detail.findViewById(R.id.tvTrxId)).getText().toString());
            String shown = ((TextView) detail.findViewById(R.id.tvValueCoin)).getText().toString();
            assertTrue(shown, shown.startsWith(coins));
            detail.finish();
        }
        history.pause().stop().destroy();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anOrderNotYetFoundOnItsDoneUpdateIsAskedForAgainAndThenShown() throws Exception {
        // The order's detail, asked for on its DONE update, first comes back without the order:
        // the confirmation asks again, and the success screen shows what the typed buy of
        // 3.500.000 receives at ETH/IDR's ask 40.050.000 less the 0.3% fee.
        Map<KClass<?>, Function3<String, String, String, Function0<String>>> routes =
                (Map<KClass<?>, Function3<String, String, String, Function0<String>>>) (Map<?, ?>) MockEndpoints.INSTANCE.getMOCK_ROUTE_FACTORIES();
        KClass<?> detail = JvmClassMappingKt.getKotlinClass(MockEndpoints.OrderHistoryApi.class);
        Function3<String, String, String, Function0<String>> own = routes.get(detail);
        AtomicInteger asked = new AtomicInteger();
        routes.put(detail, (path, body, url) -> asked.getAndIncrement() == 0 ? () -> "{\"success\":true,\"data\":[]}" : own.invoke(path, body, url));
        try {
            MockDataSettingActivity settings = Robolectric.buildActivity(MockDataSettingActivity.class).setup().get();
            Taps.click(settings.findViewById(R.id.btnRealtimeMock));
            Taps.click(settings.findViewById(R.id.btUpdateRealtimeConfig));
            ValleVexActivity trade = open("eth_idr", "Buy", "10000000");
            for (char typed : "3500000".toCharArray()) key(trade, typed == '0' ? 10 : typed - '1');
            Taps.click(trade.findViewById(R.id.btnNext));
            Taps.click(shown(trade).requireView().findViewById(R.id.btnNext));
            assertTrue(Taps.await(() -> shown(trade) instanceof SuccessFragment));
            assertTrue(asked.get() > 1);
            assertEquals("0.08712858 ETH", ((TextView) shown(trade).requireView().findViewById(R.id.tvValue)).getText().toString());
        } finally {
            routes.put(detail, own);
        }
    }

    /**
     * One key under the minimum (trade.json: 10000 rupiah): the next button shows the minimum and
     * goes no further.
     */
    private static void refusedUnderTheMinimum(ValleVexActivity activity) {
        key(activity, 4);
        assertEquals("5", shown(activity, R.id.tvIdrAmount).replaceAll("[^0-9]", ""));
        Taps.click(activity.findViewById(R.id.btnNext));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvError).getVisibility());
        assertTrue(digits(activity, R.id.tvError).startsWith("10000"));
        assertFalse(shown(activity) instanceof ConfirmationValleVexFragment);
    }

    @Test
    public void aBuyUnderTheMinimumIsRefusedWithTheMinimum() throws Exception {
        refusedUnderTheMinimum(open("Buy"));
    }

    @Test
    public void aShareKeyAfterAnAmountUnderTheMinimumLeavesNoError() throws Exception {
        // ETH/IDR bought, BTC/IDR sold in rupiah: 5 typed and refused shows the minimum, then a share
        // of the balance (half the 10.000.000 rupiah; a quarter of the 0.5 BTC at the screen's
        // 649.047.000) fills the amount and clears it (before: the minimum stayed beside it).
        Object[][] rows = {{"eth_idr", "Buy", "10000000", R.id.tv50Percent, "5000000"}, {"btc_idr", "Sell", "05", R.id.tv25Percent, "81130875"}};
        for (Object[] row : rows) {
            ValleVexActivity activity = open((String) row[0], (String) row[1], (String) row[2]);
            if (row[1].equals("Sell")) Taps.click(Taps.onScreen(activity.findViewById(R.id.ivChangeAmountType)));
            key(activity, 4);
            Taps.click(activity.findViewById(R.id.btnNext));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tvError).getVisibility());
            View share = activity.findViewById((Integer) row[3]);
            assertTrue(share.isEnabled());
            Taps.click(Taps.onScreen(share));
            assertEquals(row[4], shown(activity, R.id.tvIdrAmount).replaceAll("[^0-9]", ""));
            assertTrue(activity.findViewById(R.id.btnNext).isEnabled());
            assertEquals(View.GONE, activity.findViewById(R.id.tvError).getVisibility());
            screen.pause().stop().destroy();
            screen = null;
        }
    }

    @Test
    public void aSellTypedInRupiahUnderTheMinimumIsRefusedWithTheMinimum() throws Exception {
        ValleVexActivity activity = open("Sell");
        // A sell starts in the coin; the switch on screen takes the amount in rupiah (before: no image, 0 x 0).
        Taps.click(Taps.onScreen(activity.findViewById(R.id.ivChangeAmountType)));
        refusedUnderTheMinimum(activity);
    }
}
