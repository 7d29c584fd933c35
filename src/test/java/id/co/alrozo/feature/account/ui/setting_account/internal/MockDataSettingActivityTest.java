package id.co.alrozo.feature.account.ui.setting_account.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import app.mock.engine.MockEngine;

import id.co.alrozo.R;

import market.socket.MarketSocketManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The internal mock-data settings (crypto and US stock): each feed is switched to its mock fixtures and back, and the feed's settings are kept, the stock override apart from the crypto one. */
@RunWith(RobolectricTestRunner.class)
public class MockDataSettingActivityTest {
    private long nextId;
    private boolean started;
    private int tickSeconds;
    private String symbolFilter;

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
    public void restoreFeed() {
        MarketSocketManager.INSTANCE.setMockMode(false);
        MarketSocketManager.INSTANCE.setMockDataChart("");
        MarketSocketManager.INSTANCE.setMockDataSummary("");
        MarketSocketManager.INSTANCE.setMockTrade("");
        MarketSocketManager.INSTANCE.setMockDataOrderBook("");
        MarketSocketManager.setMockConfig(started, nextId, tickSeconds, symbolFilter);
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
}
