package id.co.alrozo.feature.market.detail.lite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import account2.AccountManager;

import app.api4.ApiResult;
import app.chart.ChartDataUtils;
import app.chart.time.ChartTimeUtils;
import app.chart3.CandleChartFragment;
import app.chart4.ChartAdapter;
import app.context.FileStorage;
import app.market4.FavouriteListUseCase;
import app.market4.MarketCache;
import app.market5.FavoriteCache;
import app.market7.MarketDetailResponse;
import app.market7.RealtimeChart;
import app.mock.engine.RealtimeMockEngine;
import app.verification.VerificationState;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.firebase.provider.FirebaseInitProvider;

import contract.MarketDetailNavigationContract;
import contract.TradeNavigationContract;

import exchange.websocket.CoinTicker;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation;
import id.co.alrozo.feature.account.ui.setting_account.internal.MockDataSettingActivity;
import id.co.alrozo.feature.main.lite.MainActivity;
import id.co.alrozo.lib.lib_chart.chart.ChartView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.text.ParsePosition;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import market.socket.MarketSocketManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The lite market detail of a pair: its title, its market page's name and statistics, Buy and Sell
 * (each opens the pair's trade screen), its star (a signed-in user's starred pairs are
 * listed in the market tab's Favorite tab, and an un-starred one leaves it), and the price-alarm
 * bell, which opens the pair's alarms only while alarms are on; its chart's last candle closes near the
 * pair's price; with the realtime mock on, after the internal settings' Init, its chart takes the pair's
 * ticks and its ticker the summary's.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketDetailActivityTest {
    private ActivityController<MarketDetailActivity> screen;
    private ActivityController<MainActivity> main;

    @After
    public void alarmsBackOff() throws Exception {
        VerificationState.recurringEnabledAlias.setValue(false);
        AccountManager.accountLiveData.setValue(null);
        if (screen != null) screen.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        // The realtime mock's switch and channels live in singletons, which outlive one test.
        MarketSocketManager.INSTANCE.setMockMode(false);
        RealtimeMockEngine.INSTANCE.getChannelMap().clear();
        // The summary Init wrote is read once a process; a new process reads its own.
        Field summary = RealtimeMockEngine.class.getDeclaredField("memorySummary");
        summary.setAccessible(true);
        summary.set(null, null);
    }

    private static MarketDetailActivity tapTheBell(boolean alarmsOn) throws InterruptedException {
        Taps.signIn();
        VerificationState.recurringEnabledAlias.setValue(alarmsOn);
        // As the home screen's BTC shortcut opens it.
        String contract = new MarketDetailNavigationContract("btc_idr", "BTCIDR", null, "BTC/IDR", "btc").toJSON();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class).putExtra("KEY_NAVIGATION", contract);
        MarketDetailActivity activity = Robolectric.buildActivity(MarketDetailActivity.class, intent).setup().get();
        assertEquals("BTC", ((TextView) activity.findViewById(R.id.tvToolbarTextTitle)).getText().toString());
        // feature-status.json turns price alarms on: a signed-in user's bell shows once the pair's market data is in.
        assertTrue(Taps.await(() -> activity.findViewById(R.id.lyAlarm).isShown()));
        // The pair's price and statistics too (market-data.json: 650.000.000), which change the page above the bell once in.
        assertTrue(Taps.await(() -> ((TextView) activity.findViewById(R.id.tvPriceDetail)).getText().toString().matches(".*[0-9].*")));
        // The bell ignores taps within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The bell on screen (before: an empty row, 304 x 0).
        Taps.click(Taps.onScreen(activity.findViewById(R.id.lyAlarm)));
        return activity;
    }

    @Test
    public void theToolbarShowsThePriceOfThePairsMarketDataAnswer() throws Exception {
        Taps.signIn();
        String contract = new MarketDetailNavigationContract("eth_idr", "ETHIDR", null, "ETH/IDR", "eth").toJSON();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class).putExtra("KEY_NAVIGATION", contract);
        TextView price = Robolectric.buildActivity(MarketDetailActivity.class, intent).setup().get().findViewById(R.id.tvToolbarTextSubTitle);
        // market-data.json: ETH/IDR's last_price 40000000 (BTC/IDR's is 650000000).
        assertTrue(Taps.await(() -> price.getText().toString().replaceAll("[^0-9]", "").startsWith("40000000")));
    }

    @Test
    public void theMarketPageShowsThePairsNameAndStatistics() throws Exception {
        // market-data.json: the pair's display_name and market_statistics.
        String[][] rows = {{"eth_idr", "Ethereum", "4800000000000000", "120000000"}, {"uni_idr", "Uniswap", "57000000000000", "600000000"}};
        for (String[] row : rows) {
            String contract = new MarketDetailNavigationContract(row[0], row[0].replace("_", "").toUpperCase(), null, row[0].replace("_", "/").toUpperCase(), row[0].substring(0, 3)).toJSON();
            screen = Robolectric.buildActivity(MarketDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class).putExtra("KEY_NAVIGATION", contract)).setup();
            MarketDetailActivity activity = screen.get();
            assertTrue(Taps.await(() -> activity.findViewById(R.id.tvHeaderCoin) != null && row[1].equals(((TextView) activity.findViewById(R.id.tvHeaderCoin)).getText().toString())));
            assertEquals(row[2], ((TextView) activity.findViewById(R.id.tvMarketCap)).getText().toString());
            assertEquals(row[3], ((TextView) activity.findViewById(R.id.tvMarketSupplyCoin)).getText().toString());
            screen.pause().stop().destroy();
            screen = null;
        }
    }

    @Test
    public void thePairsMarketDataAnswerCanBeSerialized() throws Exception {
        String contract = new MarketDetailNavigationContract("eth_idr", "ETHIDR", null, "ETH/IDR", "eth").toJSON();
        screen = Robolectric.buildActivity(MarketDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class).putExtra("KEY_NAVIGATION", contract)).setup();
        MarketDetailActivity activity = screen.get();
        assertTrue(Taps.await(() -> activity.getViewModel().getChartResultView().getValue() instanceof ApiResult.Success));
        MarketDetailResponse answer = ((ApiResult.Success<MarketDetailResponse>) activity.getViewModel().getChartResultView().getValue()).getData();
        // As putting it in a bundle or an intent as Serializable does; before: NotSerializableException for MarketStatistics.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(answer);
        MarketDetailResponse copy = (MarketDetailResponse) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // market-data.json: ETH/IDR's market_statistics.
        assertEquals("120000000", copy.getMarketStatistics().getMarketSupplyCoin());
    }

    /** The texts of the views under the view that are shown. */
    private static List<String> shownTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shownTexts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    @Test
    public void theMarketPageShowsThePairsValuesAndNoLayoutPlaceholder() throws Exception {
        Taps.signIn();
        // market-data.json: the pair's display_name, last_price and 24h volume; it has no about, DCA or notice.
        String[][] rows = {{"eth_idr", "ETH", "Ethereum", "40000000", "2000000000"}, {"btc_idr", "BTC", "Bitcoin", "650000000", "8125000000"}};
        for (String[] row : rows) {
            String contract = new MarketDetailNavigationContract(row[0], row[0].replace("_", "").toUpperCase(), null, row[1] + "/IDR", row[1].toLowerCase()).toJSON();
            screen = Robolectric.buildActivity(MarketDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class).putExtra("KEY_NAVIGATION", contract)).setup();
            MarketDetailActivity activity = screen.get();
            TextView price = activity.findViewById(R.id.tvPriceDetail);
            assertTrue(Taps.await(() -> price.getText().toString().replaceAll("[^0-9]", "").startsWith(row[3])));
            List<String> shown = shownTexts(activity.getWindow().getDecorView(), new ArrayList<>());
            assertTrue(shown.containsAll(Arrays.asList(row[1], row[2], row[4])));
            // The layout's own texts, where the code fills, shows or hides the views.
            for (String placeholder : new String[] {"Toolbar text title", "Header coin", "Price detail", "Login", "Read more", "Header", "Body", "Footer",
                    "Negative", "Positive", "About coin", "Coin full name about", "Obve bex", "Asset idr", "Title dca introduction", "Tvdes dca introduction"}) {
                assertFalse(placeholder, shown.contains(placeholder));
            }
            for (String text : shown) assertFalse(text, text.contains("%1$s") || text.contains("Sample"));
            screen.pause().stop().destroy();
        }
        screen = null;
    }

    @Test
    public void theNewsTabListsTheNewsOfThePairsAsset() throws Exception {
        // news-app.json: an untagged article, one tagged Ethereum and one tagged Bitcoin.
        String[][] rows = {{"eth_idr", "Ethereum", "Ether fees fall to a yearly low", "Bitcoin miners' fees rise"},
                {"btc_idr", "Bitcoin", "Bitcoin miners' fees rise", "Ether fees fall to a yearly low"}};
        for (String[] row : rows) {
            // As the market list's row opens it, with the coin's name as the asset.
            String contract = new MarketDetailNavigationContract(row[0], row[0].replace("_", "").toUpperCase(), null, row[0].replace("_", "/").toUpperCase(), row[1]).toJSON();
            screen = Robolectric.buildActivity(MarketDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class).putExtra("KEY_NAVIGATION", contract)).setup();
            MarketDetailActivity activity = screen.get();
            ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
            shadowOf(Looper.getMainLooper()).idle();
            androidx.fragment.app.Fragment news = activity.getSupportFragmentManager().findFragmentByTag("f1");
            assertTrue(Taps.await(() -> news.getView() != null && Taps.withText(news.getView(), "fees") != null));
            assertTrue(Taps.withText(news.getView(), row[2]) != null);
            // Neither the other coin's article nor the untagged one.
            assertNull(Taps.withText(news.getView(), row[3]));
            assertNull(Taps.withText(news.getView(), "Bitcoin holds above its weekly open"));
            screen.pause().stop().destroy();
            screen = null;
        }
    }

    @Test
    public void buyAndSellOpenTheTradeScreenOfThePair() throws Exception {
        Taps.signIn();
        // A verified user with no transaction lock, as the app stores the loaded profile.
        RuntimeEnvironment.getApplication().getSharedPreferences("additional_data", Context.MODE_PRIVATE).edit()
                .putString("SHARED_PREF_KEY_OBJECT_ACCOUNT", "{\"profile\":{\"username\":\"ana_trader\",\"status_kyc\":\"APPROVED\"}}").commit();
        AccountManager.accountLiveData.setValue(AccountManager.INSTANCE.getSavedAccount(RuntimeEnvironment.getApplication()));
        for (String pair : new String[] {"eth_idr", "btc_idr"}) {
            String coin = pair.substring(0, 3);
            String contract = new MarketDetailNavigationContract(pair, pair.replace("_", "").toUpperCase(), null, pair.replace("_", "/").toUpperCase(), coin).toJSON();
            screen = Robolectric.buildActivity(MarketDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class).putExtra("KEY_NAVIGATION", contract)).setup();
            MarketDetailActivity activity = screen.get();
            TextView price = activity.findViewById(R.id.tvToolbarTextSubTitle);
            // Buy and Sell act once the pair's market data, with its order book, is shown.
            assertTrue(Taps.await(() -> price.getText().toString().matches(".*[0-9].*")));
            for (int button : new int[] {R.id.btBuy, R.id.btSell}) {
                Taps.click(activity.findViewById(button));
                Intent trade = shadowOf(activity).getNextStartedActivity();
                assertEquals("id.co.alrozo.feature.trade.lite.ui.ValleVexActivity", trade.getComponent().getClassName());
                TradeNavigationContract opened = new Gson().fromJson(trade.getStringExtra("KEY_NAVIGATION"), TradeNavigationContract.class);
                assertEquals(pair, opened.id);
                assertEquals(button == R.id.btBuy ? "Buy" : "Sell", opened.type);
            }
            screen.pause().stop().destroy();
        }
        screen = null;
    }

    @Test
    public void theBellOpensThePairsPriceAlarms() throws Exception {
        Intent next = shadowOf(tapTheBell(true)).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity", next.getComponent().getClassName());
        assertEquals("btc_idr", next.getStringExtra("id"));
    }

    @Test
    public void withAlarmsOffTheBellExplainsInsteadOfOpeningThem() throws Exception {
        MarketDetailActivity activity = tapTheBell(false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(Taps.withExactText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.dialog_price_alarm_failsafe_title)) != null);
    }

    @Test
    public void onAFreshInstallTheStarKeepsThePairAsAFavourite() {
        // No favourite is stored yet.
        String contract = new MarketDetailNavigationContract("btc_idr", "BTCIDR", null, "BTC/IDR", "btc").toJSON();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class).putExtra("KEY_NAVIGATION", contract);
        screen = Robolectric.buildActivity(MarketDetailActivity.class, intent).setup();
        ImageView star = (ImageView) Taps.onScreen(screen.get().findViewById(R.id.ivFavorite));
        Taps.click(star);
        assertEquals(Arrays.asList("BTC/IDR"), FavoriteCache.INSTANCE.getUserFavorites(screen.get()));
        assertTrue(star.isSelected());
        int starred = ((GradientDrawable) star.getDrawable().getCurrent()).getColor().getDefaultColor();
        // Tapped again, the star is off and looks otherwise (before: no image, 0 x 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(star);
        assertFalse(star.isSelected());
        assertNotEquals(starred, ((GradientDrawable) star.getDrawable().getCurrent()).getColor().getDefaultColor());
    }

    /** Taps the star of the pair's market detail, opened as the market list's row opens it, and closes it; whether it is starred. */
    private static boolean tapTheStar(String id, String symbol, String desc, String coin) throws InterruptedException {
        String contract = new MarketDetailNavigationContract(id, symbol, null, desc, coin).toJSON();
        ActivityController<MarketDetailActivity> detail = Robolectric.buildActivity(MarketDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class).putExtra("KEY_NAVIGATION", contract)).setup();
        View star = detail.get().findViewById(R.id.ivFavorite);
        TextView price = detail.get().findViewById(R.id.tvToolbarTextSubTitle);
        // The star is tapped once the pair's figures (market/data) are shown.
        Taps.await(() -> price.getText().toString().matches(".*[0-9].*"));
        Taps.click(star);
        boolean starred = star.isSelected();
        detail.pause().stop().destroy();
        return starred;
    }

    @Test
    public void aSignedInUsersStarredPairsAreListedAsFavouritesAndAnUnstarredOneLeavesThem() throws Exception {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.co.alrozo.firebaseinitprovider");
        Taps.signIn();
        // The favourites are read from the server on the process's first load.
        FavouriteListUseCase.INSTANCE.setFirstLoad(true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((CustomBottomNavigation) main.get().findViewById(R.id.bnvMain)).setSelectedItemId(R.id.menu_market);
        View market = main.get().findViewById(R.id.fcvMarketList);
        assertTrue(Taps.await(() -> Taps.withText(market, "DeFi") != null));

        assertTrue(tapTheStar("eth_idr", "ETHIDR", "ETH/IDR", "eth"));
        assertTrue(tapTheStar("uni_idr", "UNIIDR", "UNI/IDR", "uni"));
        View tab = Taps.withText(market, "Favorite");
        while (!(tab instanceof TabLayout.TabView)) tab = (View) tab.getParent();
        Taps.click(tab);
        View pairs = market.findViewById(R.id.vpMarketList);
        assertTrue(Taps.await(() -> Taps.withText(pairs, "ETH") != null && Taps.withText(pairs, "UNI") != null));

        assertFalse(tapTheStar("uni_idr", "UNIIDR", "UNI/IDR", "uni"));
        assertTrue(Taps.await(() -> Taps.withText(pairs, "UNI") == null));
        assertTrue(Taps.withText(pairs, "ETH") != null);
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
    public void theChartsLastCandleClosesNearThePriceShownAboveIt() throws Exception {
        // market-data.json's prices, shown above the chart: ETH/IDR 40.000.000, BTC/IDR 650.000.000, UNI/IDR 95.000.
        for (String coin : new String[] {"eth", "btc", "uni"}) {
            String contract = new MarketDetailNavigationContract(coin + "_idr", coin.toUpperCase() + "IDR", null, coin.toUpperCase() + "/IDR", coin).toJSON();
            screen = Robolectric.buildActivity(MarketDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class).putExtra("KEY_NAVIGATION", contract)).setup();
            View page = screen.get().getWindow().getDecorView();
            TextView price = screen.get().findViewById(R.id.tvPriceDetail);
            assertTrue(coin, Taps.await(() -> price.getText().toString().matches(".*[0-9].*") && lastClose(page) > 0));
            // As the screen writes a rupiah price, e.g. 40.000.000.
            double shown = Double.parseDouble(price.getText().toString().replaceAll("[^0-9]", ""));
            assertTrue(coin + ": " + lastClose(page) + " beside " + price.getText(), Math.abs(lastClose(page) - shown) < shown * 0.03);
            // The 1W range, tapped in the chart's menu, starts in the week two years back that ChartTimeUtils asks for.
            View week = Taps.withExactText(page.findViewById(R.id.cvChart), "1W");
            while (!week.isClickable()) week = (View) week.getParent();
            // The period on screen (before: the chart's menu was 24 px wide, its periods 0 px high).
            Taps.click(Taps.onScreen(week));
            long start = Long.parseLong(ChartTimeUtils.INSTANCE.startTimeForInterval("1W")) * 1000;
            assertTrue(coin, Taps.await(() -> firstCandle(page) < start + Duration.ofDays(7).toMillis()));
            screen.pause().stop().destroy();
            screen = null;
        }
    }

    @Test
    public void withTheRealtimeMockOnTheChartTakesThePairsTicks() throws Exception {
        // The internal settings' Init generates each pair's trades and summary from the market list
        // the home loads; then the realtime mock is switched on, as the user does: it feeds the sockets.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Taps.await(() -> MarketCache.INSTANCE.getWidgetState().getValue() != null));
        MockDataSettingActivity settings = Robolectric.buildActivity(MockDataSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(settings.findViewById(R.id.btnRealtimeMockInit));
        assertTrue(Taps.await(() -> FileStorage.INSTANCE.fileExists("/summary", "summary")));
        Taps.click(settings.findViewById(R.id.btnRealtimeMock));
        Taps.click(settings.findViewById(R.id.btUpdateRealtimeConfig));
        // What a tick's work on a background thread throws, which ends the app on a phone.
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            for (String coin : new String[] {"eth", "btc"}) {
                String contract = new MarketDetailNavigationContract(coin + "_idr", coin.toUpperCase() + "IDR", null, coin.toUpperCase() + "/IDR", coin).toJSON();
                screen = Robolectric.buildActivity(MarketDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class).putExtra("KEY_NAVIGATION", contract)).setup();
                // The prices of the chart ticks (chart:tick-<pair>) and the pair's tickers of the summary ticks (market:summary-24h).
                List<String> prices = new ArrayList<>();
                List<CoinTicker> tickers = new ArrayList<>();
                screen.get().getViewModel().getIntervalList().observe(screen.get(), tick -> { for (RealtimeChart point : tick) prices.add(point.getPrice()); });
                screen.get().getViewModel().getChartSettings().observe(screen.get(), tickers::add);
                assertTrue(Taps.await(() -> prices.size() >= 3 && !tickers.isEmpty()));
                // The chart's last candle closes at a price of the ticks.
                View page = screen.get().getWindow().getDecorView();
                assertTrue(coin, Taps.await(() -> prices.stream().anyMatch(price -> Float.parseFloat(price) == lastClose(page))));
                // Each a price of the pair's trades that Init wrote (<pair>/trade/<n>_<pair>_trade, n from 1 to 9).
                StringBuilder trades = new StringBuilder();
                for (int n = 1; n <= 9; n++) trades.append(FileStorage.INSTANCE.readTextFile(coin + "idr/trade", n + "_" + coin + "idr_trade"));
                for (String price : prices) assertTrue(price, trades.indexOf("\"" + price + "\"") >= 0);
                assertEquals(coin + "idr", tickers.get(0).getId());
                screen.pause().stop().destroy();
                screen = null;
            }
            assertEquals(new ArrayList<Throwable>(), thrown);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
