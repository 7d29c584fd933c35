/*
 * Covers OrderFilledActivity in two ways. The first goes through OrderHistoryDetailActivity, whose
 * fill-progress row starts it with an intent that the test catches and launches itself. The second
 * opens it directly with a KEY_NAVIGATION JSON for a cancelled order that has no fills. Both
 * controllers are fields, so close can tear down the fills screen first and the detail after it,
 * each only when it was built.
 */
package id.co.alrozo.feature.fund.history.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.Taps;
import id.co.alrozo.feature.fund.history.ui.order.order_history.detail.OrderHistoryDetailActivity;
import id.co.alrozo.history.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The fills of an order: those the order's detail received are listed; a cancelled order with none says so. */
@RunWith(RobolectricTestRunner.class)
public class OrderFilledActivityTest {
    /**
     * Set only by the first test; it stays null in the other.
     */
    private ActivityController<OrderHistoryDetailActivity> detail;
    private ActivityController<OrderFilledActivity> controller;

    @Before
    public void signIn() {
        Taps.signIn();
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        if (detail != null) detail.pause().stop().destroy();
    }

    @Test
    public void theFillsOfTheOrderDetailAreListed() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderHistoryDetailActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"orderId\":\"OID-5120\"}");
        detail = Robolectric.buildActivity(OrderHistoryDetailActivity.class, open).setup();
        TextView orderId = detail.get().findViewById(R.id.tvOrderId);
        // The order id appearing in its view is the sign that the detail has loaded.
        assertTrue(Taps.await(() -> orderId.getText().toString().equals("OID-5120")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(detail.get().findViewById(R.id.clOrderFilledProgress)));
        // Robolectric records this start without launching anything; the fills screen is built
        // from this intent, so it gets the extras the detail put in it.
        Intent fills = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        controller = Robolectric.buildActivity(OrderFilledActivity.class, fills).setup();
        OrderFilledActivity filled = controller.get();
        RecyclerView list = filled.findViewById(R.id.rvOrderFilled);
        // The mock answer lists two fills for OID-5120.
        assertTrue(Taps.await(() -> list.getAdapter().getItemCount() == 2));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("100%", ((TextView) filled.findViewById(R.id.tvPercentage)).getText().toString());
        View first = Taps.withText(list, "0.0004");
        // The amount's view is found by its figure, and its full text must end with the BTC unit.
        assertTrue(first != null && ((TextView) first).getText().toString().endsWith("BTC"));
    }

    @Test
    public void aCancelledOrderWithoutFillsSaysSo() throws Exception {
        // As the open order's detail opens it (FilledOrderListClick) for a cancelled buy of BTC/IDR.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderFilledActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"orderId\":\"OID-9000\",\"percentage\":0,\"isCancelled\":true,"
                        + "\"basePair\":\"btc\",\"symbol\":\"IDR\",\"pairId\":\"btc_idr\",\"status\":\"CANCELLED\",\"side\":\"BUY\"}");
        controller = Robolectric.buildActivity(OrderFilledActivity.class, intent).setup();
        OrderFilledActivity filled = controller.get();
        RecyclerView list = filled.findViewById(R.id.rvOrderFilled);
        // This await's result is not asserted; the sleep and idle then allow late updates, and the
        // assertion below decides.
        Taps.await(() -> list.getVisibility() == View.GONE);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, list.getVisibility());
        TextView info = filled.findViewById(R.id.tvInfo);
        assertEquals(View.VISIBLE, info.getVisibility());
        // The message is formatted with the base "btc" in capitals, "BTC".
        assertEquals(filled.getString(R.string.order_canceled_desc, "BTC"), info.getText().toString());
    }
}
