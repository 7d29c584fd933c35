package id.co.alrozo.feature.account.ui.setting_account.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.context.FileStorage;
import app.market4.MarketCache;
import app.mock.engine.MockEngine;
import app.mock.engine.RealtimeMockEngine;
import contract.MarketDetailNavigationContract;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.feature.main.lite.MainActivity;
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity;
import id.co.alrozo.usstock.main.ui.main.USStockMainActivity;
import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity;

import market.socket.MarketSocketManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The internal mock-data settings (crypto and US stock): each feed is switched to its mock fixtures and back, and the feed's settings are kept (the delay typed spaces its ticks), the stock override apart from the crypto one; Init generates each feed's data. */
@RunWith(RobolectricTestRunner.class)
public class MockDataSettingActivityTest {
    private long nextId;
    private boolean started;
    private int tickSeconds;
    private String symbolFilter;
    private ActivityController<?> list;
    private ActivityController<?> detail;
    private ActivityController<?> main;

    @Before
    public void realFeed() {
        // The flag and the mock feed's settings live in singletons, which outlive one test in Robolectric.
        MarketSocketManager.INSTANCE.setMockMode(false);
        nextId = MockEngine.INSTANCE.getConfig().getNextId();
        started = MockEngine.INSTANCE.getConfig().getStarted();
        tickSeconds = MockEngine.INSTANCE.getConfig().getTickSeconds();
        symbolFilter = MockEngine.INSTANCE.getConfig().getSymbolFilter();
    }

    @After
    public void restoreFeed() throws Exception {
        // The stock list and detail listen on the process-wide EventBus while open.
        if (detail != null) detail.pause().stop().destroy();
        if (list != null) list.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        RealtimeMockEngine.INSTANCE.getChannelMap().clear();
        MarketSocketManager.INSTANCE.setMockMode(false);
        MarketSocketManager.INSTANCE.setMockDataChart("");
        MarketSocketManager.INSTANCE.setMockDataSummary("");
        MarketSocketManager.INSTANCE.setMockTrade("");
        MarketSocketManager.INSTANCE.setMockDataOrderBook("");
        MarketSocketManager.setMockConfig(started, nextId, tickSeconds, symbolFilter);
        // The stock summary Init wrote is read once a process; a new process reads its own.
        Field summary = RealtimeMockEngine.class.getDeclaredField("memorySummaryUsStock");
        summary.setAccessible(true);
        summary.set(null, null);
    }

    @Test
    public void theMockButtonSwitchesTheRealtimeFeedToTheFixturesAndBack() {
        MockDataSettingActivity activity = Robolectric.buildActivity(MockDataSettingActivity.class).setup().get();
        Button toggle = activity.findViewById(R.id.btnRealtimeMock);
        assertEquals("Enable Mock", toggle.getText().toString());
        toggle.performClick();
        assertTrue(MarketSocketManager.INSTANCE.getMockMode());
        assertEquals("market_summary.json", MarketSocketManager.INSTANCE.getMockDataSummary());
        assertEquals("Disable Mock", toggle.getText().toString());
        toggle.performClick();
        assertFalse(MarketSocketManager.INSTANCE.getMockMode());
        assertEquals("", MarketSocketManager.INSTANCE.getMockDataChart());
    }

    /** The threads the progress is shown on, as it changes: a view touched from another thread ends the app on a phone. */
    private static List<Thread> threadsShownOn(TextView progress) {
        List<Thread> shownOn = new CopyOnWriteArrayList<>();
        progress.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence text, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence text, int start, int before, int count) { shownOn.add(Thread.currentThread()); }
            @Override public void afterTextChanged(Editable text) { }
        });
        return shownOn;
    }

    @Test
    public void initGeneratesEachPairsRealtimeDataShowingItsProgress() throws Exception {
        // Init generates from the market list the home loads at the start (market-pairs.json: five pairs).
        main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Taps.await(() -> MarketCache.INSTANCE.getWidgetState().getValue() != null));
        MockDataSettingActivity settings = Robolectric.buildActivity(MockDataSettingActivity.class).setup().get();
        TextView progress = settings.findViewById(R.id.tvInitData);
        List<Thread> shownOn = threadsShownOn(progress);
        // A tap within 1 s of the start is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(settings.findViewById(R.id.btnRealtimeMockInit));
        assertTrue(Taps.await(() -> progress.getText().toString().equals("Generating Mock Data 5/5") && settings.findViewById(R.id.progressBarInitData).getVisibility() == View.GONE));
        assertEquals(Collections.nCopies(5, Looper.getMainLooper().getThread()), shownOn);
        // Each pair's trades, which its chart ticks carry, and the summary the summary ticks draw from.
        assertTrue(FileStorage.INSTANCE.fileExists("ethidr/trade", "9_ethidr_trade"));
        assertTrue(FileStorage.INSTANCE.readTextFile("/summary", "summary").contains("{\"pair\":\"usdtidr\",\"data\":[\""));
    }

    @Test
    public void updatedFeedSettingsApplyAndTheOverrideIsShownNextTime() {
        MockDataSettingActivity activity = Robolectric.buildActivity(MockDataSettingActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etDelay)).setText("3");
        ((EditText) activity.findViewById(R.id.etTotalCoinSummary)).setText("5");
        ((EditText) activity.findViewById(R.id.etOverideSummary)).setText("btcidr,ethidr");
        activity.findViewById(R.id.btUpdateRealtimeConfig).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3L, MockEngine.INSTANCE.getConfig().getNextId());
        assertEquals(5, MockEngine.INSTANCE.getConfig().getTickSeconds());
        assertEquals("btcidr,ethidr", MockEngine.INSTANCE.getConfig().getSymbolFilter());
        MockDataSettingActivity again = Robolectric.buildActivity(MockDataSettingActivity.class).setup().get();
        assertEquals("btcidr,ethidr", ((EditText) again.findViewById(R.id.etOverideSummary)).getText().toString());
    }

    /** The seconds between the next ticks that come after two more (the first may end a wait begun before). */
    private static List<Double> nextGaps(List<Long> ticks) throws InterruptedException {
        int from = ticks.size() + 1;
        for (long end = System.nanoTime() + 20_000_000_000L; ticks.size() < from + 3 && System.nanoTime() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        List<Double> gaps = new ArrayList<>();
        for (int tick = from + 1; tick < Math.min(ticks.size(), from + 3); tick++) gaps.add((ticks.get(tick) - ticks.get(tick - 1)) / 1e9);
        return gaps;
    }

    @Test
    public void theDelayTypedSpacesTheRealtimeTicks() throws Exception {
        Taps.signIn();
        MockDataSettingActivity settings = Robolectric.buildActivity(MockDataSettingActivity.class).setup().get();
        Taps.click(settings.findViewById(R.id.btnRealtimeMock));
        Taps.typeAndTap(settings.findViewById(R.id.etDelay), "3", settings.findViewById(R.id.btUpdateRealtimeConfig));
        // ETH/IDR's pro detail, as the home's coin shortcut opens it: when its chart ticks (chart:tick-ethidr) come.
        String contract = new MarketDetailNavigationContract("eth_idr", "ETHIDR", null, "ETH/IDR", "eth").toJSON();
        detail = Robolectric.buildActivity(MarketDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class).putExtra("KEY_NAVIGATION", contract)).setup();
        List<Long> ticks = new CopyOnWriteArrayList<>();
        ((MarketDetailActivity) detail.get()).getViewModel().getOrderBookLive().observe((MarketDetailActivity) detail.get(), tick -> ticks.add(System.nanoTime()));
        List<Double> gaps = nextGaps(ticks);
        assertTrue("delay 3: " + gaps, gaps.size() == 2 && gaps.stream().allMatch(gap -> gap > 2.5 && gap < 4));
        // The stock feed's delay 1, the detail still open.
        MockDataSettingStockActivity stock = Robolectric.buildActivity(MockDataSettingStockActivity.class).setup().get();
        Taps.typeAndTap(stock.findViewById(R.id.etDelayStock), "1", stock.findViewById(R.id.btUpdateRealtimeStockConfig));
        gaps = nextGaps(ticks);
        assertTrue("delay 1: " + gaps, gaps.size() == 2 && gaps.stream().allMatch(gap -> gap > 0.5 && gap < 2));
    }

    @Test
    public void theMockButtonSwitchesTheStockFeedToItsFixturesAndBack() {
        MockDataSettingStockActivity activity = Robolectric.buildActivity(MockDataSettingStockActivity.class).setup().get();
        Button toggle = activity.findViewById(R.id.btnRealtimeStockMock);
        toggle.performClick();
        assertTrue(MarketSocketManager.INSTANCE.getMockMode());
        assertEquals("realtime_trade.json", MarketSocketManager.INSTANCE.getMockTrade());
        assertEquals("order_book_stock.json", MarketSocketManager.INSTANCE.getMockDataOrderBook());
        toggle.performClick();
        assertFalse(MarketSocketManager.INSTANCE.getMockMode());
        assertEquals("", MarketSocketManager.INSTANCE.getMockTrade());
    }

    @Test
    public void theStockOverrideIsKeptApartFromTheCryptoOne() {
        MockDataSettingStockActivity activity = Robolectric.buildActivity(MockDataSettingStockActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etDelayStock)).setText("2");
        ((EditText) activity.findViewById(R.id.etOverideData)).setText("AAPL,TSLA");
        activity.findViewById(R.id.btUpdateRealtimeStockConfig).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2L, MockEngine.INSTANCE.getConfig().getNextId());
        assertEquals(10, MockEngine.INSTANCE.getConfig().getTickSeconds());
        assertEquals("AAPL,TSLA", MockEngine.INSTANCE.getConfig().getSymbolFilter());
        MockDataSettingStockActivity again = Robolectric.buildActivity(MockDataSettingStockActivity.class).setup().get();
        assertEquals("AAPL,TSLA", ((EditText) again.findViewById(R.id.etOverideData)).getText().toString());
        MockDataSettingActivity crypto = Robolectric.buildActivity(MockDataSettingActivity.class).setup().get();
        assertEquals("", ((EditText) crypto.findViewById(R.id.etOverideSummary)).getText().toString());
    }

    @Test
    public void theStockInitGeneratesEachStocksDataShowingItsProgress() throws Exception {
        MockDataSettingStockActivity settings = Robolectric.buildActivity(MockDataSettingStockActivity.class).setup().get();
        TextView progress = settings.findViewById(R.id.tvInitDataStock);
        List<Thread> shownOn = threadsShownOn(progress);
        // A tap within 1 s of the start is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(settings.findViewById(R.id.btnRealtimeStockMockInit));
        // assets-stock.json's three stocks; once done, the progress is hidden.
        assertTrue(Taps.await(() -> progress.getText().toString().equals("Generating Mock Data 3/3") && progress.getVisibility() == View.GONE
                && settings.findViewById(R.id.progressBarInitData).getVisibility() == View.GONE));
        assertEquals(Collections.nCopies(3, Looper.getMainLooper().getThread()), shownOn);
        // Each stock's last trade, which its chart ticks walk from, and the summary the summary ticks walk.
        assertTrue(FileStorage.INSTANCE.readTextFile("TSLA/trade_usstock", "TSLA_trade").contains("\"openPrice\":\"250.00\",\"lastPrice\":\"240.00\""));
        assertTrue(FileStorage.INSTANCE.readTextFile("/summary_usstock", "file_summary_usstock").contains("{\"symbol\":\"MSFT\",\"last_price\":\"420.00\""));
    }

    @Test
    public void theStockInitDataFeedsMovingPricesToTheStockListAndItsDetail() throws Exception {
        Taps.signIn();
        MockDataSettingStockActivity settings = Robolectric.buildActivity(MockDataSettingStockActivity.class).setup().get();
        // Init data writes each stock's summary (assets-stock.json) for the mock feed; a tap within 1 s of the start is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(settings.findViewById(R.id.btnRealtimeStockMockInit));
        assertTrue(Taps.await(() -> FileStorage.INSTANCE.fileExists("/summary_usstock", "file_summary_usstock")));
        settings.findViewById(R.id.btnRealtimeStockMock).performClick();
        ((EditText) settings.findViewById(R.id.etDelayStock)).setText("1");
        settings.findViewById(R.id.btUpdateRealtimeStockConfig).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The US-stock market list: Apple moves off the $200 of api/v1/asset.
        View root = (list = Robolectric.buildActivity(USStockMainActivity.class).setup()).get().getWindow().getDecorView();
        assertTrue(Taps.await(() -> {
            View row = Taps.withExactText(root, "AAPL");
            while (row != null && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            if (row == null) return false;
            String price = ((TextView) row.findViewById(R.id.tvLastPrice)).getText().toString();
            return price.startsWith("$") && !price.equals("$200");
        }));

        // Its detail, as the row opens it, the list going behind it: the price moves there too.
        list.pause().stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketDetailStockActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"value\":\"AAPL\"}");
        View page = (detail = Robolectric.buildActivity(MarketDetailStockActivity.class, intent).setup()).get().getWindow().getDecorView();
        TextView price = page.findViewById(R.id.tvPriceDetail);
        // It shows a price (the $200 of api/v1/asset, or already a tick of the feed on a loaded machine), which then moves.
        assertTrue(Taps.await(() -> price.getText().toString().matches(".*[0-9].*")));
        String first = price.getText().toString();
        assertTrue(Taps.await(() -> !price.getText().toString().equals(first)));
    }
}
