package id.co.alrozo.feature.quick_buy.ui.history.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A quick buy's history detail: the order of the id handed on is fetched and shown (a completed one with no retry), what it received being what quick buy's fees leave, and its transaction id copied on a tap. */
@RunWith(RobolectricTestRunner.class)
public class QuickBuyHistoryDetailActivityTest {
    private ActivityController<QuickBuyHistoryDetailActivity> screen;

    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void showsTheOrderOfTheAnswerAndCopiesItsTransactionId() throws Exception {
        // As the history list and the pending detail start it (HistoryQuickbuyNavigationContract as JSON).
        Intent intent = new Intent().putExtra("KEY_NAVIGATION", "{\"orderId\":\"QB-801\",\"isFromPendingDetail\":false}");
        screen = Robolectric.buildActivity(QuickBuyHistoryDetailActivity.class, intent).setup();
        View id = screen.get().findViewById(R.id.tvTransactionId);
        assertTrue(Taps.await(() -> Taps.withText(id, "usdtidr-190777") != null));
        // Its 250.000 rupiah less the channel's 2.000 and the trading, CFX and tax fees on the rest (744, 55.056, 272.8), as quick
        // buy's confirmation takes them: 246.928,144 rupiah, 15.433009 USDT at 16.000 (before: 15.5 USDT, the channel's fee alone).
        assertEquals("15.433009 USDT", ((TextView) screen.get().findViewById(R.id.tvReceivedAmount)).getText().toString());
        assertEquals("≈ 246.928,144 IDR", ((TextView) screen.get().findViewById(R.id.tvReceivedAmountEstimate)).getText().toString());
        // A completed order offers no retry (before: "Retry" on every order).
        assertFalse(screen.get().findViewById(R.id.btnRetry).isShown());
        // The received amount's label, filled from the answer, lies whole on screen (before: 0 high below a column that did not scroll).
        assertEquals(screen.get().getString(R.string.received_amount), ((TextView) Taps.onScreen(screen.get().findViewById(R.id.tvReceivedAmountHeader))).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(screen.get().findViewById(R.id.tvCopyTransactionID)));
        ClipboardManager clipboard = (ClipboardManager) screen.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("usdtidr-190777", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
