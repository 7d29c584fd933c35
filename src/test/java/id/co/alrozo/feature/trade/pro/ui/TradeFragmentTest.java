package id.co.alrozo.feature.trade.pro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.provider.FirebaseInitProvider;

import account2.AccountManager;

import app.context.FileStorage;
import app.market4.MarketCache;
import app.market5.FavoriteCache;
import app.feature.FeatureStatusCache;
import app.mock.engine.MockEndpoints;
import app.mock.engine.RealtimeMockEngine;
import app.prefs.SessionState;
import app.util.CommonHelpers;

import contract.MarketDetailNavigationContract;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation;
import id.co.alrozo.feature.account.ui.setting_account.internal.MockDataSettingActivity;
import id.co.alrozo.feature.main.pro.MainActivity;
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity;
import id.co.alrozo.feature.trade.pro.ui.order_book.OrderBookActivity;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

import org.json.JSONException;
import org.json.JSONObject;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The pro main screen's trade page: the pair that the pro market detail's buy button chooses is
 * loaded into the order form with its open orders (market/pending-order: the pair's, every pair's with
 * "view all"), as is a pair picked in the title's sheet, and a limit buy for a
 * rupiah total typed at the book's price (stepped up once, as an amount typed there gives its total) is placed (market/buy); a typed price and amount give the total, and a limit buy
 * and a limit sell are sent at them, the 50% chip's half of the coins is sold, and a BTC/USDT sell keeps its price's and amount's decimals; limit orders placed are listed among the open orders, and a
 * Cancel takes one off; an open order's copy icon copies its id and its Cancel, once
 * confirmed, cancels it in its pair (market/cancel), and its pair's name switches the page to that pair; "More" opens the order book with its bids and
 * asks; the order book's amount header switches its unit, rows too; the scroll-to-top button hides
 * while the open orders are in view; with the realtime mock on, the order book takes the pair's
 * ticks; the Buy side opens under its green indicator, as after a switch; a pair under maintenance shows its notice in place of the order form.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that the open orders under the order form are laid out.
@Config(qualifiers = "h1600dp")
public class TradeFragmentTest {
    private ActivityController<MainActivity> main;
    private ActivityController<MarketDetailActivity> detail;

    /** A signed-in, verified user with no transaction lock, as the app stores the loaded profile. */
    @Before
    public void verifiedUser() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        Taps.signIn();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("additional_data", Context.MODE_PRIVATE).edit().putString("SHARED_PREF_KEY_OBJECT_ACCOUNT",
                "{\"profile\":{\"username\":\"ana_trader\",\"status_kyc\":\"APPROVED\"}}").commit();
        AccountManager.accountLiveData.setValue(AccountManager.INSTANCE.getSavedAccount(app));
    }

    @After
    public void close() {
        Taps.stopRecording();
        // The orders cancelled here are listed again for the later tests.
        MockEndpoints.INSTANCE.getCancelledOrders().clear();
        MockEndpoints.INSTANCE.getOpenOrders().clear();
        // "View all" as a fresh start has it.
        SessionState.isFirstRun = true;
        CommonHelpers.secondaryQtyCache = null;
        AccountManager.accountLiveData.setValue(null);
        if (detail != null) detail.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        // The realtime mock's switch and channels live in singletons, which outlive one test.
        MarketSocketManager.INSTANCE.setMockMode(false);
        MarketSocketManager.setMockConfig(false, 1, 15, "");
        RealtimeMockEngine.INSTANCE.getChannelMap().clear();
    }

    /** The trade page, with the pair that the pro market detail's button (buy or sell) hands it. */
    private MainActivity tradePage(int button) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = main.get();
        CustomBottomNavigation tabs = screen.findViewById(R.id.bnvMain);
        // The market tab, left for the trade tab, loads the market list that the open orders are shown with.
        tabs.setSelectedItemId(R.id.menu_market);
        shadowOf(Looper.getMainLooper()).idle();
        tabs.setSelectedItemId(R.id.menu_trade);
        assertTrue(Taps.await(() -> ((ViewPager2) screen.findViewById(R.id.mainViewPager)).getCurrentItem() == 2));

        choosePair("btc", button);
        return screen;
    }

    /** The coin's rupiah pair's (or the pair's, "btc_usdt") pro market detail: its button (buy or sell) hands the pair to the main screen's trade page. */
    private void choosePair(String coin, int button) {
        if (detail != null) detail.pause().stop().destroy();
        String id = coin.contains("_") ? coin : coin + "_idr";
        String contract = new MarketDetailNavigationContract(id, id.replace("_", "").toUpperCase(), null,
                id.replace("_", "/").toUpperCase(), id.substring(0, id.indexOf('_'))).toJSON();
        detail = Robolectric.buildActivity(MarketDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class).putExtra("KEY_NAVIGATION", contract)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(detail.get().findViewById(button));
    }

    @Test
    public void theTradeTabOpenedStraightLoadsBtcIdrAndAPairChosenSinceStays() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = main.get();
        CustomBottomNavigation tabs = screen.findViewById(R.id.bnvMain);
        tabs.setSelectedItemId(R.id.menu_trade);
        // No pair chosen yet: BTC/IDR, with trade.json's best bid 649.000.000 (before: "-" and no rows).
        assertTrue(Taps.await(() -> screen.findViewById(R.id.tvTradePair) != null && "BTC/IDR".equals(title(screen))));
        assertTrue(Taps.await(() -> texts(screen.findViewById(R.id.fcvTradeOrderBook).findViewById(R.id.rvBuy)).contains("649")));
        // ETH/IDR chosen on its market detail, then home and the trade tab again: ETH/IDR stays.
        choosePair("eth", R.id.btSell);
        assertTrue(Taps.await(() -> "ETH/IDR".equals(title(screen))));
        tabs.setSelectedItemId(R.id.menu_home);
        shadowOf(Looper.getMainLooper()).idle();
        tabs.setSelectedItemId(R.id.menu_trade);
        assertTrue(Taps.await(() -> "ETH/IDR".equals(title(screen))));
    }

    @Test
    public void aPairPickedInTheTitlesSheetIsLoaded() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = main.get();
        CustomBottomNavigation tabs = screen.findViewById(R.id.bnvMain);
        tabs.setSelectedItemId(R.id.menu_market);
        shadowOf(Looper.getMainLooper()).idle();
        tabs.setSelectedItemId(R.id.menu_trade);
        assertTrue(Taps.await(() -> screen.findViewById(R.id.tvTradePair) != null && "BTC/IDR".equals(title(screen))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(screen.findViewById(R.id.tvTradePair)));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(Taps.await(() -> Taps.withExactText(sheet.getWindow().getDecorView(), "ETH/IDR") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tapClickable(Taps.onScreen(Taps.withExactText(sheet.getWindow().getDecorView(), "ETH/IDR")));
        // The sheet closes and ETH/IDR is loaded, with its best bid of 39.950.000 (before: BTC/IDR stayed).
        assertFalse(sheet.isShowing());
        assertTrue(Taps.await(() -> "ETH/IDR".equals(title(screen))));
        assertTrue(Taps.await(() -> texts(screen.findViewById(R.id.fcvTradeOrderBook).findViewById(R.id.rvBuy)).contains("39.950.000")));
    }

    /** The pair's title at the top of the trade page. */
    private static String title(MainActivity screen) {
        return ((TextView) screen.findViewById(R.id.tvTradePair)).getText().toString();
    }

    @Test
    public void thePairsTitleReadsItsCoinAndCurrencyInCapitals() throws Exception {
        MainActivity screen = tradePage(R.id.btBuy);
        // trade.json's coin_desc and base_currency (before: "btc/IDR", "eth/IDR").
        assertTrue(Taps.await(() -> "BTC/IDR".equals(title(screen))));
        choosePair("eth", R.id.btSell);
        assertTrue(Taps.await(() -> "ETH/IDR".equals(title(screen))));
    }

    @Test
    public void morePriceAlarmOpensTheAlarmsOfThePairShown() throws Exception {
        // The feature switches, as the start loads them: price_alarm on.
        FeatureStatusCache.INSTANCE.refresh(RuntimeEnvironment.getApplication(), null);
        assertTrue(Taps.await(() -> FeatureStatusCache.INSTANCE.getFlag(null, "price_alarm")));
        MainActivity screen = tradePage(R.id.btBuy);
        for (String coin : new String[] {"eth", "btc"}) {
            choosePair(coin, R.id.btBuy);
            assertTrue(Taps.await(() -> title(screen).equalsIgnoreCase(coin + "/IDR")));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
            Taps.click(screen.findViewById(R.id.ibTradeMore));
            Taps.tapClickable(Taps.inDialogs(screen.getSupportFragmentManager(), screen.getString(R.string.title_price_alarm_in_trade)));
            Intent alarms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity", alarms.getComponent().getClassName());
            // The pair's id, as the price alarm's add screen looks it up (before: trade.json's coin balance, "1.5" and "0.5").
            assertEquals(coin + "_idr", alarms.getStringExtra("id"));
        }
    }

    @Test
    public void moreFavouriteTakesThePairShownOffTheFavouritesAndBackOn() throws Exception {
        MainActivity screen = tradePage(R.id.btBuy);
        assertTrue(Taps.await(() -> "BTC/IDR".equals(title(screen))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Context app = RuntimeEnvironment.getApplication();
        boolean kept = FavoriteCache.isFavorite(app, "BTC/IDR");
        for (boolean now : new boolean[] {!kept, kept}) {
            Taps.click(screen.findViewById(R.id.ibTradeMore));
            Taps.tapClickable(Taps.inDialogs(screen.getSupportFragmentManager(), "favorites"));
            // Kept as "BTC/IDR", as the market keeps it (before: taken off and put on as "btc_idr", BTC/IDR left as it was).
            assertEquals(now, FavoriteCache.isFavorite(app, "BTC/IDR"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void theOpenOrdersListedAreThePairsAndViewAllListsEveryPairs() throws Exception {
        MainActivity screen = tradePage(R.id.btBuy);
        View orders = screen.findViewById(R.id.fcvOpenOrder);
        View viewAll = orders.findViewById(R.id.cbViewAll);
        // market-pending-order.json: BTC/IDR's orders 88120 and 88121, ETH/IDR's 88122; "view all" starts checked.
        assertTrue(Taps.await(() -> Taps.withText(orders, "88120") != null && Taps.withText(orders, "88122") != null));
        Taps.click(viewAll);
        assertTrue(Taps.await(() -> Taps.withText(orders, "88122") == null));
        assertTrue(Taps.withText(orders, "88121") != null);

        choosePair("eth", R.id.btBuy);
        assertTrue(Taps.await(() -> Taps.withText(orders, "88122") != null && Taps.withText(orders, "88120") == null));
        assertTrue(Taps.withText(orders, "88121") == null);
        Taps.click(viewAll);
        assertTrue(Taps.await(() -> Taps.withText(orders, "88120") != null && Taps.withText(orders, "88122") != null));
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void anOpenOrdersPairNameSwitchesThePageToItsPair() throws Exception {
        List<String> loads = Taps.record("/api/v3/market/pending-order");
        MainActivity screen = tradePage(R.id.btBuy);
        View list = screen.findViewById(R.id.fcvOpenOrder).findViewById(R.id.rvOpenOrderUser);
        // BTC/IDR shown, "view all" on: ETH/IDR's sell 88122 is listed, once the trade tab's and the pair's loads are in.
        awaitStayingRow(list, loads, "88122");
        assertTrue(Taps.await(() -> "BTC/IDR".equals(title(screen))));
        // Its row whole on screen, each label on the line of its value, before it (before: 614 px high, "Price" over the filled amount).
        // The row as the list shows it once brought on screen (an answer that comes late lays the list out anew, with other rows).
        View[] laidOut = {null};
        assertTrue(Taps.await(() -> (laidOut[0] = Taps.onScreen(rowOf(list, "88122"))).isAttachedToWindow()));
        View row = laidOut[0];
        int[] label = new int[2], value = new int[2];
        for (int[] pair : new int[][] {{R.id.tvTotalCoinLabel, R.id.tvAmount}, {R.id.tvCoinPriceLabel, R.id.tvPrice}, {R.id.tvFilledLabel, R.id.tvFilled}, {R.id.tvOrderIdLabel, R.id.tvOrderId}}) {
            TextView named = row.findViewById(pair[0]), shown = row.findViewById(pair[1]);
            named.getLocationInWindow(label);
            shown.getLocationInWindow(value);
            assertTrue(named.getText() + " at " + label[0] + "," + label[1] + ", " + shown.getText() + " at " + value[0] + "," + value[1],
                    label[1] == value[1] && label[0] + named.getWidth() <= value[0]);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Its pair's name tapped: the page is ETH/IDR's, its best bid 39.950.000 (before: nothing happened).
        Taps.click(Taps.onScreen(rowOf(list, "88122").findViewById(R.id.tvCoinName)));
        assertTrue(Taps.await(() -> "ETH/IDR".equals(title(screen))));
        assertTrue(Taps.await(() -> texts(screen.findViewById(R.id.fcvTradeOrderBook).findViewById(R.id.rvBuy)).contains("39.950.000")));
    }

    @Test
    public void thePairFromTheMarketDetailIsBoughtAtALimitAndItsOpenOrdersListed() throws Exception {
        MainActivity screen = tradePage(R.id.btBuy);
        View form = screen.findViewById(R.id.fcvTradeForm);
        View orders = screen.findViewById(R.id.fcvOpenOrder);
        // trade.json: 10000000 rupiah to spend; market-pending-order.json: the open order 88120.
        assertTrue(Taps.await(() -> Taps.withText(form.findViewById(R.id.tvBalance), "10.000.000") != null));
        assertTrue(Taps.await(() -> Taps.withText(orders, "88120") != null));
        // The side tabs read their words (before: "Global buy", "Global sell").
        assertNotNull(Taps.withExactText(screen.findViewById(R.id.tlTradeSide), "Buy"));
        assertNotNull(Taps.withExactText(screen.findViewById(R.id.tlTradeSide), "Sell"));
        // The fields' hints read their words (before: "Price ( (IDR)", "Amount ( (BTC)"), as the order book's headers do.
        assertEquals("Price (IDR)", ((TextView) form.findViewById(R.id.etPrice)).getHint().toString());
        assertEquals("Amount (BTC)", ((TextView) form.findViewById(R.id.etAmount)).getHint().toString());
        TextView priceHeader = screen.findViewById(R.id.fcvTradeOrderBook).findViewById(R.id.textPrice);
        Taps.await(() -> "Price (IDR)".contentEquals(priceHeader.getText()));
        assertEquals("Price (IDR)", priceHeader.getText().toString());

        // At the price the form takes from the order book (648.000.000), stepped up once, an amount
        // typed gives the total and a rupiah total typed gives the amount, the 0.3% fee of trade.json added.
        TextView price = form.findViewById(R.id.etPrice);
        assertTrue(Taps.await(() -> price.length() > 0));
        Taps.click(form.findViewById(R.id.tvPlusPrice));
        assertEquals("648.000.001", price.getText().toString());
        TextView amount = form.findViewById(R.id.etAmount);
        TextView total = form.findViewById(R.id.etTotal);
        Taps.type(amount, "0.002");
        Taps.await(() -> "1299888".contentEquals(total.getText()));
        assertEquals("1299888", total.getText().toString());
        Taps.type(total, "1000000");
        Taps.await(() -> "0.00153859".contentEquals(amount.getText()));
        assertEquals("0.00153859", amount.getText().toString());
        Taps.click(form.findViewById(R.id.btnBuySell));
        String placed = screen.getString(id.co.alrozo.trade_pro.R.string.success_placed_order);
        assertTrue(Taps.await(() -> Taps.withText(screen.getWindow().getDecorView(), placed) != null));
    }

    @Test
    public void theBuySideOpensUnderItsGreenIndicatorAsAfterASwitchToSellAndBack() throws Exception {
        MainActivity screen = tradePage(R.id.btBuy);
        View form = screen.findViewById(R.id.fcvTradeForm);
        TabLayout sides = screen.findViewById(R.id.tlTradeSide);
        TextView button = form.findViewById(R.id.btnBuySell);
        assertTrue(Taps.await(() -> Taps.withText(form.findViewById(R.id.tvBalance), "10.000.000") != null));
        for (int round = 0; round < 2; round++) {
            if (round == 1) {
                Taps.click(sides.getTabAt(1).view);
                assertEquals(screen.getString(R.string.global_sell_pair, "BTC"), button.getText().toString());
                assertEquals(screen.getColor(R.color.ds_red), indicatorColor(sides));
                Taps.click(sides.getTabAt(0).view);
            }
            // At first as after Sell and then Buy: the first tab's selection never reaches the tabs' listener
            // (before: the layout's default indicator colour until the switch).
            assertEquals(screen.getString(R.string.global_buy_pair, "BTC"), button.getText().toString());
            assertEquals(screen.getColor(R.color.ds_green), indicatorColor(sides));
        }
    }

    /** The colour the tabs draw under the selected one. */
    private static int indicatorColor(TabLayout tabs) throws ReflectiveOperationException {
        java.lang.reflect.Field color = TabLayout.class.getDeclaredField("tabSelectedIndicatorColor");
        color.setAccessible(true);
        return color.getInt(tabs);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPairUnderMaintenanceShowsItsNoticeInPlaceOfTheOrderForm() throws Exception {
        Map<KClass<?>, Function3<String, String, String, Function0<String>>> routes =
                (Map<KClass<?>, Function3<String, String, String, Function0<String>>>) (Map<?, ?>) MockEndpoints.INSTANCE.getMOCK_ROUTE_FACTORIES();
        KClass<?> route = JvmClassMappingKt.getKotlinClass(MockEndpoints.MarketDataApi.class);
        Function3<String, String, String, Function0<String>> own = routes.get(route);
        // ETH/IDR's trade answer marks the pair under maintenance (is_trade_maintenance), as the backend does.
        routes.put(route, (path, body, url) -> () -> {
            String answer = own.invoke(path, body, url).invoke();
            if (!URI.create(url).getPath().endsWith("/trade") || !url.toLowerCase().contains("pair=eth")) return answer;
            try {
                JSONObject trade = new JSONObject(answer);
                trade.getJSONObject("data").getJSONObject("selected_coin").put("is_trade_maintenance", true);
                return trade.toString();
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
        });
        try {
            MainActivity screen = tradePage(R.id.btBuy);
            View form = screen.findViewById(R.id.fcvTradeForm);
            assertTrue(Taps.await(() -> Taps.withText(form.findViewById(R.id.tvBalance), "10.000.000") != null));
            // ETH/IDR: the notice, and no form to fill in (before: the form stayed under the notice).
            choosePair("eth", R.id.btBuy);
            View notice = form.findViewById(R.id.tvMaintenanceBody);
            assertTrue(Taps.await(() -> notice.isShown() && ((TextView) notice).getText().toString().contains("IDR")));
            for (int field : new int[] {R.id.etPrice, R.id.etAmount, R.id.etTotal, R.id.btnBuySell}) {
                assertFalse(screen.getResources().getResourceEntryName(field), form.findViewById(field).isShown());
            }
            // BTC/IDR again: the form, and no notice.
            choosePair("btc", R.id.btBuy);
            assertTrue(Taps.await(() -> form.findViewById(R.id.etPrice).isShown() && form.findViewById(R.id.btnBuySell).isShown() && !notice.isShown()));
        } finally {
            routes.put(route, own);
        }
    }

    /** Types the price and the amount, waits for the total they give, and sends the order. */
    private static void placeAtTypedPrice(View form, String total) throws InterruptedException {
        assertTrue(Taps.await(() -> ((TextView) form.findViewById(R.id.etPrice)).length() > 0));
        ((TextView) form.findViewById(R.id.etPrice)).setText("640000000");
        ((TextView) form.findViewById(R.id.etAmount)).setText("0.002");
        TextView shown = form.findViewById(R.id.etTotal);
        Taps.await(() -> total.equals(shown.getText().toString().replaceAll("[^0-9]", "")));
        assertEquals(total, shown.getText().toString().replaceAll("[^0-9]", ""));
        Taps.click(form.findViewById(R.id.btnBuySell));
    }

    @Test
    @Config(qualifiers = "h470dp") // the default screen: the percentage chips are scrolled to (before: 0 px wide, laid out in a column)
    public void aTypedPriceAndAmountGiveTheTotalAndAreBoughtAndSoldAtALimit() throws Exception {
        List<String> buys = Taps.record("/api/v3/market/buy", "market-buy.json");
        List<String> sells = Taps.record("/api/v3/market/sell", "market-sell.json");
        // The market list (and its per-pair lookups) comes after the pair's trade answer, as on a slow network at a cold start: the form
        // fills in the rupiah price grouped, as for a pair priced in fractions, and keeps it so when the list, read at the next answer, makes it whole.
        CountDownLatch list = new CountDownLatch(1);
        Taps.record("/api/v3/market/pairs", "", list);
        MarketCache.INSTANCE.getMutableMarketData().setValue(null);
        Field cached = MarketCache.class.getDeclaredField("marketCache");
        cached.setAccessible(true);
        ((Map<?, ?>) cached.get(MarketCache.INSTANCE)).clear();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = main.get();
        ((CustomBottomNavigation) screen.findViewById(R.id.bnvMain)).setSelectedItemId(R.id.menu_trade);
        View form = screen.findViewById(R.id.fcvTradeForm);
        assertTrue(Taps.await(() -> Taps.withText(form.findViewById(R.id.tvBalance), "10.000.000") != null));
        list.countDown();
        assertTrue(Taps.await(() -> MarketCache.INSTANCE.getMarketData().getValue() != null));
        choosePair("btc", R.id.btBuy);
        // 0.0025 BTC typed key by key at that price: 1624860 with the fee (before: 0).
        TextView amount = form.findViewById(R.id.etAmount);
        TextView total = form.findViewById(R.id.etTotal);
        assertTrue(Taps.await(() -> "648.000.000".equals(((TextView) form.findViewById(R.id.etPrice)).getText().toString())));
        Taps.type(amount, "0.0025");
        Taps.await(() -> "1624860".equals(total.getText().toString()));
        assertEquals("1624860", total.getText().toString());
        // Deleted to empty, the total empties with it; that total typed gives the amount back (before: 0).
        for (int i = 0; i < 6; i++) screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertTrue(Taps.await(() -> amount.length() == 0 && total.length() == 0));
        Taps.type(total, "1624860");
        Taps.await(() -> "0.0025".equals(amount.getText().toString()));
        assertEquals("0.0025", amount.getText().toString());
        // 0.002 BTC at 640.000.000, and the 0.3% fee of trade.json added to the buy's total.
        placeAtTypedPrice(form, "1283840");
        assertTrue(Taps.await(() -> buys.size() == 1));
        assertEquals("0.002", Taps.field(buys.get(0), "buy_amount"));
        assertEquals("640000000", Taps.field(buys.get(0), "buy_price"));
        assertEquals("limit", Taps.field(buys.get(0), "method"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(detail.get().findViewById(R.id.btSell));
        // trade.json: 0.5 BTC to sell, the wallet's.
        assertTrue(Taps.await(() -> Taps.withText(form.findViewById(R.id.tvBalance), "0.5") != null));
        // The fee taken off the sell's total.
        placeAtTypedPrice(form, "1276160");
        assertTrue(Taps.await(() -> sells.size() == 1));
        assertEquals("0.002", Taps.field(sells.get(0), "sell_amount"));
        assertEquals("640000000", Taps.field(sells.get(0), "sell_price"));

        // The 50% chip, on screen beside the others (before: the chips stood in a column, each 0 px wide), puts half the 0.5 BTC in the amount, and it is sold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(Taps.withExactText(form.findViewById(R.id.percentageComponent), "50%")));
        Taps.await(() -> total.length() > 0);
        assertEquals("0.25000000", ((TextView) form.findViewById(R.id.etAmount)).getText().toString());
        Taps.click(form.findViewById(R.id.btnBuySell));
        assertTrue(Taps.await(() -> sells.size() == 2));
        assertEquals("0.25000000", Taps.field(sells.get(1), "sell_amount"));

        // On BTC/USDT, a price typed to its 2 decimals and an amount to the coin's 8: the total less the fee, in cents.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        choosePair("btc_usdt", R.id.btSell);
        assertTrue(Taps.await(() -> Taps.withText(form.findViewById(R.id.etPrice), "41020") != null));
        Taps.type(form.findViewById(R.id.etPrice), "41000.5");
        Taps.type(form.findViewById(R.id.etAmount), "0.002");
        Taps.await(() -> "81.75".contentEquals(total.getText()));
        assertEquals("81.75", total.getText().toString());
        assertEquals("0.002", ((TextView) form.findViewById(R.id.etAmount)).getText().toString());
        Taps.click(form.findViewById(R.id.btnBuySell));
        assertTrue(Taps.await(() -> sells.size() == 3));
        assertEquals("0.002", Taps.field(sells.get(2), "sell_amount"));
        assertEquals("41000.5", Taps.field(sells.get(2), "sell_price"));
    }

    /** Waits until the trade tab's and the pair's open-order loads are in and the row showing the text stays (each answer lists the rows anew, off the main thread). */
    private static void awaitStayingRow(View list, List<String> loads, String text) throws InterruptedException {
        View[] seen = {null};
        assertTrue(Taps.await(() -> {
            View now = Taps.withText(list, text);
            boolean stays = now != null && now == seen[0];
            seen[0] = now;
            return loads.size() >= 3 && stays;
        }));
    }

    /** The row of the list that shows the text. */
    private static View rowOf(View list, String text) {
        View row = Taps.withText(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        return row;
    }

    @Test
    public void limitOrdersPlacedAreEachListedInTheOpenOrdersAndACancelTakesOneOff() throws Exception {
        List<String> cancels = Taps.record("/api/v3/market/cancel");
        MainActivity screen = tradePage(R.id.btBuy);
        View form = screen.findViewById(R.id.fcvTradeForm);
        View list = screen.findViewById(R.id.fcvOpenOrder).findViewById(R.id.rvOpenOrderUser);
        assertTrue(Taps.await(() -> Taps.withText(form.findViewById(R.id.tvBalance), "10.000.000") != null));
        // BTC/IDR's open orders only ("view all" off), so that the list's rows fit the screen.
        assertTrue(Taps.await(() -> Taps.withText(list, "88122") != null));
        Taps.click(screen.findViewById(R.id.fcvOpenOrder).findViewById(R.id.cbViewAll));
        assertTrue(Taps.await(() -> Taps.withText(list, "88122") == null));
        // Two limit buys of BTC typed, each listed among the pair's open orders as it is placed, beside market-pending-order.json's.
        String[][] orders = {{"641750000", "0.00385"}, {"638500000", "0.0021"}};
        for (String[] order : orders) {
            assertTrue(Taps.await(() -> ((TextView) form.findViewById(R.id.etPrice)).length() > 0));
            ((TextView) form.findViewById(R.id.etPrice)).setText(order[0]);
            ((TextView) form.findViewById(R.id.etAmount)).setText(order[1]);
            Taps.await(() -> ((TextView) form.findViewById(R.id.etTotal)).length() > 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.click(form.findViewById(R.id.btnBuySell));
            assertTrue(order[1], Taps.await(() -> Taps.withText(list, order[1]) != null));
        }
        assertTrue(Taps.withText(list, "88120") != null);

        // The second one's Cancel, confirmed, takes it off; the first stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = rowOf(list, orders[1][1]);
        String placed = ((TextView) row.findViewById(R.id.tvOrderId)).getText().toString().replace(":", "").trim();
        assertTrue(placed, placed.startsWith("LT-"));
        Taps.click(row.findViewById(R.id.tvCancel));
        Taps.tapClickable(Taps.inDialogs(screen.getSupportFragmentManager(), screen.getString(id.co.alrozo.trade_pro.R.string.cancel_order)));
        assertTrue(Taps.await(() -> !cancels.isEmpty()));
        assertEquals(placed, Taps.field(cancels.get(0), "order_id"));
        assertTrue(Taps.await(() -> Taps.withText(list, orders[1][1]) == null));
        assertTrue(Taps.withText(list, orders[0][1]) != null);
    }

    @Test
    public void anOpenOrdersCopyIconCopiesItsIdAndItsCancelCancelsItInItsPair() throws Exception {
        List<String> cancels = Taps.record("/api/v3/market/cancel");
        List<String> loads = Taps.record("/api/v3/market/pending-order");
        MainActivity screen = tradePage(R.id.btBuy);
        View list = screen.findViewById(R.id.fcvOpenOrder).findViewById(R.id.rvOpenOrderUser);
        // market-pending-order.json: the buy 88120 of BTC/IDR, once the open orders loaded with the trade tab and again for the pair
        // chosen are all in: each answer lists the rows anew (diffed off the main thread), so the row is scrolled to once it stays.
        awaitStayingRow(list, loads, "88120");
        View row = Taps.firstRow(list, "88120");
        Taps.click(Taps.onScreen(row.findViewById(R.id.ivClipBoard)));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("88120", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(cancels.isEmpty());

        // The buy 88120, then the sell 88121: each cancelled is sent in its pair and, the open orders
        // reloaded, no longer listed.
        for (String order : new String[] {"88120", "88121"}) {
            row = Taps.firstRow(list, order);
            assertTrue(order, Taps.withText(row, order) != null);
            Taps.click(row.findViewById(R.id.tvCancel));
            View confirm = Taps.inDialogs(screen.getSupportFragmentManager(), screen.getString(id.co.alrozo.trade_pro.R.string.cancel_order));
            Taps.tapClickable(confirm);
            assertTrue(Taps.await(() -> !cancels.isEmpty()));
            assertEquals(order, Taps.field(cancels.get(0), "order_id"));
            assertEquals("BTC/IDR", Taps.field(cancels.get(0), "pair"));
            cancels.clear();
            assertTrue(order, Taps.await(() -> Taps.withText(list, order) == null));
        }
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void aPriceTappedInTheOrderBookIsTheFormsPriceAndIsBoughtAt() throws Exception {
        List<String> buys = Taps.record("/api/v3/market/buy", "market-buy.json");
        MainActivity screen = tradePage(R.id.btBuy);
        View form = screen.findViewById(R.id.fcvTradeForm);
        TextView price = form.findViewById(R.id.etPrice);
        // The limit buy's price starts at the book's 648.000.000; trade.json's second ask, 652.000.000, tapped beside the form.
        assertTrue(Taps.await(() -> "648.000.000".contentEquals(price.getText())));
        View asks = screen.findViewById(R.id.fcvTradeOrderBook).findViewById(R.id.rvSell);
        assertTrue(Taps.await(() -> Taps.withText(asks, "652") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tapClickable(Taps.onScreen(Taps.withText(asks, "652")));
        // The form's price takes it (before: it stayed at 648.000.000), and 0.0015 BTC typed is bought at it.
        assertEquals("652.000.000", price.getText().toString());
        Taps.type(form.findViewById(R.id.etAmount), "0.0015");
        // 978.000 at that price, with trade.json's 0.3% fee.
        TextView total = form.findViewById(R.id.etTotal);
        assertTrue(Taps.await(() -> "980934".equals(total.getText().toString().replaceAll("[^0-9]", ""))));
        // The best bid, 649.000.000, tapped while the amount field has the focus: the price, the total and the order take it
        // (before: the price read 649000000, the total stayed 980.934 and the order went at 652000000).
        assertTrue(form.findViewById(R.id.etAmount).isFocused());
        View bids = screen.findViewById(R.id.fcvTradeOrderBook).findViewById(R.id.rvBuy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tapClickable(Taps.onScreen(Taps.withText(bids, "649")));
        assertEquals("649.000.000", price.getText().toString());
        assertTrue(total.getText().toString(), Taps.await(() -> "976420".equals(total.getText().toString().replaceAll("[^0-9]", ""))));
        Taps.click(Taps.onScreen(form.findViewById(R.id.btnBuySell)));
        assertTrue(Taps.await(() -> buys.size() == 1));
        assertEquals("649000000", Taps.field(buys.get(0), "buy_price"));
        assertEquals("0.0015", Taps.field(buys.get(0), "buy_amount"));
    }

    @Test
    public void moreOpensTheOrderBookWithItsBidsAndAsks() throws Exception {
        MainActivity screen = tradePage(R.id.btBuy);
        View form = screen.findViewById(R.id.fcvTradeForm);
        assertTrue(Taps.await(() -> Taps.withText(form.findViewById(R.id.tvBalance), "10.000.000") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(screen.findViewById(R.id.tvMore));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderBookActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<OrderBookActivity> book = Robolectric.buildActivity(OrderBookActivity.class, next).setup();
        View list = book.get().findViewById(R.id.rvOrderbook);
        // The placeholder rows drawn at its start are replaced by the book's answer, however soon
        // it comes. trade.json: the best bid 649000000 and the best ask 651000000.
        boolean shown = Taps.await(() -> Taps.withText(list, "649") != null && Taps.withText(list, "651") != null);
        book.pause().stop().destroy();
        assertTrue(shown);
    }

    /** The order book's amount header, then its bids' amounts (not its empty rows'). */
    private static String bids(View page) {
        RecyclerView rows = page.findViewById(R.id.rvBuy);
        Taps.withText(rows, "");
        StringBuilder shown = new StringBuilder(((TextView) page.findViewById(R.id.textAmount)).getText() + ":");
        for (int i = 0; i < rows.getChildCount(); i++) {
            CharSequence amount = ((TextView) rows.getChildAt(i).findViewById(R.id.tvAmount)).getText();
            if (amount.length() > 0 && !"-".contentEquals(amount)) shown.append(' ').append(amount);
        }
        return shown.toString();
    }

    private static void showsBids(View page, String unit, String amounts) throws InterruptedException {
        String expected = "Amount (" + unit + "): " + amounts;
        Taps.await(() -> expected.equals(bids(page)));
        assertEquals(expected, bids(page));
    }

    @Test
    public void theAmountHeadersSortSheetSwitchesTheOrderBooksHeaderAndRowsTogether() throws Exception {
        MainActivity screen = tradePage(R.id.btBuy);
        View page = screen.getWindow().getDecorView();
        // trade.json's bids (in its coin_desc) in the coin, then in rupiah (amount times price): BTC/IDR 0.25 at
        // 649.000.000 and 0.5 at 648.000.000, ETH/IDR 0.5 at 39.950.000 and 1 at 39.900.000.
        String[][] pairs = {{"btc", "0.25 0.5", "162.250.000 324.000.000"}, {"eth", "0.5 1", "19.975.000 39.900.000"}};
        for (String[] pair : pairs) {
            if (pair[0].equals("eth")) choosePair("eth", R.id.btBuy);
            showsBids(page, pair[0].toUpperCase(), pair[1]);
            for (String unit : new String[] {"IDR", pair[0].toUpperCase()}) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Taps.click(page.findViewById(R.id.textAmount));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Taps.tapClickable(Taps.inDialogs(screen.getSupportFragmentManager(), screen.getString(R.string.sort_by_amount, unit)));
                showsBids(page, unit, unit.equals("IDR") ? pair[2] : pair[1]);
            }
        }
    }

    @Test
    public void theSortOrderBookSheetShowsItsThreeRowsAtOnceAndAPickShowsThatSideAlone() throws Exception {
        MainActivity screen = tradePage(R.id.btBuy);
        View book = screen.findViewById(R.id.fcvTradeOrderBook);
        assertTrue(Taps.await(() -> texts(book.findViewById(R.id.rvBuy)).contains("649")));
        // Each row its one label (before: "Order Jual" under "Sell orders", "Order Beli" under "Buy orders", and the first
        // row as tall as the list); buy orders picked, then sell orders: that side alone.
        String[] labels = {screen.getString(R.string.order_default), screen.getString(R.string.order_sell), screen.getString(R.string.order_buy)};
        for (int[] pick : new int[][] {{2, View.VISIBLE, View.GONE}, {1, View.GONE, View.VISIBLE}}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The order book's sort icon (before: no image, 0 x 0).
            Taps.click(Taps.onScreen(book.findViewById(R.id.ivChangeGrid)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            RecyclerView rows = Taps.wholeList(screen.getSupportFragmentManager(), labels[0]);
            assertEquals(Arrays.asList(labels), Taps.rowTexts(rows));
            Taps.tapClickable(rows.getChildAt(pick[0]));
            assertEquals(labels[pick[0]], pick[1], book.findViewById(R.id.rvBuy).getVisibility());
            assertEquals(labels[pick[0]], pick[2], book.findViewById(R.id.rvSell).getVisibility());
        }
    }

    @Test
    public void withTheRealtimeMockOnTheOrderBookTakesThePairsTicks() throws Exception {
        MainActivity screen = tradePage(R.id.btBuy);
        // BTC/IDR's bids as trade.json gives them: 649000000 and 648000000, the other rows empty (-).
        View bids = screen.findViewById(R.id.fcvTradeOrderBook);
        assertTrue(Taps.await(() -> texts(bids.findViewById(R.id.rvBuy)).contains("649")));
        // The internal settings' Init writes each pair's order books from the market list; the realtime mock is switched on.
        detail.pause().stop().destroy();
        detail = null;
        main.pause();
        ActivityController<MockDataSettingActivity> settings = Robolectric.buildActivity(MockDataSettingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(settings.get().findViewById(R.id.btnRealtimeMockInit));
        assertTrue(Taps.await(() -> FileStorage.INSTANCE.fileExists("btcidr/orderbook", "1_btcidr_orderbook")));
        Taps.click(settings.get().findViewById(R.id.btnRealtimeMock));
        Taps.click(settings.get().findViewById(R.id.btUpdateRealtimeConfig));
        settings.pause().stop().destroy();
        // Back on the trade page, its rows take the ticks of market:order-book-btcidr: five bids each (trade.json gives two).
        main.resume();
        assertTrue(Taps.await(() -> !texts(bids.findViewById(R.id.rvBuy)).contains("-|")));
    }

    /** The texts shown under the view, in order. */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder shown = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) shown.append(texts(((ViewGroup) view).getChildAt(i)));
        return shown.toString();
    }

    /** A finger dragged on the page from (5, fromY) to (5, toY), and the button's 300 ms delay run out. */
    private static void drag(View page, int fromY, int toY) {
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50L * step, MotionEvent.ACTION_MOVE, 5, fromY + (toY - fromY) * step / 10f, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 5, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    @Config(qualifiers = "h480dp")
    public void theScrollToTopButtonHidesWhileTheOpenOrdersAreInView() throws Exception {
        MainActivity screen = tradePage(R.id.btBuy);
        View orders = screen.findViewById(R.id.fcvOpenOrder);
        assertTrue(Taps.await(() -> Taps.withText(orders, "88120") != null));
        NestedScrollView page = screen.findViewById(R.id.nsvTrade);
        page.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View button = screen.findViewById(R.id.fabScrollTop);
        View header = orders.findViewById(R.id.clOpenOrderHeader);
        // Scrolled a little, the open orders still below the screen: the button stays.
        drag(page, 300, 280);
        assertFalse(header.getGlobalVisibleRect(new Rect()));
        assertEquals(View.VISIBLE, button.getVisibility());
        // Scrolled down until the open orders' header is 100 px below the page's top: the button goes.
        int[] at = new int[2];
        header.getLocationInWindow(at);
        int headerY = at[1];
        page.getLocationInWindow(at);
        drag(page, 400, 400 - (headerY - at[1] - 100));
        assertTrue(header.getGlobalVisibleRect(new Rect()));
        assertNotEquals(View.VISIBLE, button.getVisibility());
        // Back at the top, the open orders below the screen again: it is shown again.
        drag(page, 100, 5000);
        assertEquals(0, page.getScrollY());
        assertEquals(View.VISIBLE, button.getVisibility());
    }
}
