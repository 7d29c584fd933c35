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

/** The internal mock-data settings: the realtime feed is switched to the mock fixtures and back, and the feed's settings are kept. */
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
}
