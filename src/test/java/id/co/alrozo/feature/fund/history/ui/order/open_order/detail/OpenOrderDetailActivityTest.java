/*
 * Drives OpenOrderDetailActivity for order OID-7731 after Taps.signIn. Each test builds it with a
 * KEY_NAVIGATION JSON and waits for hasLoaded. It then checks the shown order, copies its id,
 * confirms or declines the cancel dialog, or posts a socket update for another order through
 * EventBus. Cancel outcomes are read as ApiResult values from the view model's getCancelResult.
 * The controller field lets close tear down the activity after each test.
 */
package id.co.alrozo.feature.fund.history.ui.order.open_order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.api4.ApiResult;
import id.co.alrozo.Taps;
import id.co.alrozo.history.R;

import java.time.Duration;

import messages.OpenOrderResponse;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** An open order opened from the history: its detail comes from the answer, and the user cancels it; another order cancelled leaves it open. */
@RunWith(RobolectricTestRunner.class)
public class OpenOrderDetailActivityTest {
    /**
     * Null when a test failed before building the activity; close checks for that.
     */
    private ActivityController<OpenOrderDetailActivity> controller;

    @Before
    public void signIn() {
        Taps.signIn();
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void theOrderIsShownAndTheUserCancelsIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenOrderDetailActivity.class);
        intent.putExtra("KEY_NAVIGATION", "{\"orderId\":\"OID-7731\"}");
        controller = Robolectric.buildActivity(OpenOrderDetailActivity.class, intent).setup();
        OpenOrderDetailActivity detail = controller.get();
        // hasLoaded is read straight from the activity and polled until the answer has been shown.
        assertTrue(Taps.await(() -> detail.hasLoaded));
        assertEquals("BTC/IDR", ((TextView) detail.findViewById(R.id.tvCoinName)).getText().toString());
        // A partly filled open order reads as in process.
        assertEquals(detail.getString(R.string.in_process), ((TextView) detail.findViewById(R.id.tvOrderStatus)).getText().toString());
        // 1.000.000 rupiah at 1.650.000.000 is 0.00060606 BTC: 40% received, the rest to fill (before: 0.0004 and 0.0006, 0.001 BTC).
        assertEquals("0.00024242 BTC", ((TextView) detail.findViewById(R.id.tvReceivedAmount)).getText().toString());
        // Received plus remaining equals the whole: 0.00024242 + 0.00036364 = 0.00060606, and 40%
        // of 0.00060606 is 0.000242424, cut to eight decimals.
        assertEquals("0.00036364 BTC", ((TextView) detail.findViewById(R.id.tvRemainingOrder)).getText().toString());
        View cancel = detail.findViewById(R.id.btnCancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());

        // Its id copied by Copy, which reads its word (before: none, 0 px wide).
        TextView copy = (TextView) Taps.onScreen(detail.findViewById(R.id.tvCopyOrderID));
        assertEquals("Copy", copy.getText().toString());
        Taps.click(copy);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the order id from the navigation JSON on the clipboard.
        assertEquals("OID-7731", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Cancel, on screen under the detail that scrolls (before: 0 high below it).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(cancel));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // "iya_membatalkan" is the confirming button of the dialog.
        Taps.click(Taps.withText(confirm.getWindow().getDecorView(), detail.getString(R.string.iya_membatalkan)));
        assertTrue(Taps.await(() -> detail.getViewModel().getCancelResult().getValue() instanceof ApiResult.Success));
        // The Success data is the message the cancel answer carried.
        assertEquals("Order dibatalkan", ((ApiResult.Success<?>) detail.getViewModel().getCancelResult().getValue()).getData());
    }

    @Test
    public void declinedConfirmSendsNoCancel() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenOrderDetailActivity.class);
        intent.putExtra("KEY_NAVIGATION", "{\"orderId\":\"OID-7731\"}");
        controller = Robolectric.buildActivity(OpenOrderDetailActivity.class, intent).setup();
        OpenOrderDetailActivity detail = controller.get();
        assertTrue(Taps.await(() -> detail.hasLoaded));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(detail.findViewById(R.id.btnCancel));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // "tidak" is the declining button.
        Taps.click(Taps.withText(confirm.getWindow().getDecorView(), detail.getString(R.string.tidak)));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(detail.getViewModel().getCancelResult().getValue());
        // After a decline, no cancel result exists and the button can still be used.
        assertTrue(detail.findViewById(R.id.btnCancel).isEnabled());
    }

    @Test
    public void anotherOrderCancelledLeavesThisOneOpen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenOrderDetailActivity.class);
        intent.putExtra("KEY_NAVIGATION", "{\"orderId\":\"OID-7731\"}");
        controller = Robolectric.buildActivity(OpenOrderDetailActivity.class, intent).setup();
        OpenOrderDetailActivity detail = controller.get();
        assertTrue(Taps.await(() -> detail.hasLoaded));
        // The user's other open order (OID-7745) is cancelled, as the order socket reports it.
        EventBus.getDefault().post(new OpenOrderResponse("[{\"eventType\":\"order_update\",\"order\":{\"orderId\":\"OID-7745\",\"symbol\":\"ETH\",\"side\":\"SELL\",\"unfilledQty\":\"0.5\",\"status\":\"CANCELLED\"}}]"));
        // idle() runs the main-thread tasks already queued, without moving the clock, so the
        // posted update is handled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // This one is still open and can be cancelled (before: marked cancelled, its button gone).
        assertEquals(detail.getString(R.string.in_process), ((TextView) detail.findViewById(R.id.tvOrderStatus)).getText().toString());
        // The cancel button stays visible because the update named a different order id.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnCancel).getVisibility());
    }
}
