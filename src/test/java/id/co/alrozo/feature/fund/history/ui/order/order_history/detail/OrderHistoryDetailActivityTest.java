/*
 * Drives OrderHistoryDetailActivity under Robolectric for the order OID-5120 and checks what each
 * control does. Each test signs in, then opens the screen through open() and waits until that
 * order id is shown. It then taps a control and checks the result: the started activity's class
 * and extras, the clipboard, or the info box's text. The controller field is shared between open()
 * and close(), so that any activity a test built is paused, stopped and destroyed after it.
 */
package id.co.alrozo.feature.fund.history.ui.order.order_history.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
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

/** A finished order opened from the order history: its detail comes from the answer, its fills open, its id is copied, the fee is explained. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryDetailActivityTest {
    /**
     * Set by open(); it stays null when a test fails before building the activity, which close()
     * checks.
     */
    private ActivityController<OrderHistoryDetailActivity> controller;

    @Before
    public void signIn() {
        // Signing in comes before the activity is built in open(), so the screen's request runs as
        // a signed-in user.
        Taps.signIn();
    }

    @After
    public void close() {
        // The null check covers a test that never reached buildActivity.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Opened as the order history list opens it (OrderHistoryDetailNavigationContract); waits for the answer. */
    private OrderHistoryDetailActivity open() throws InterruptedException {
        // The extra is the JSON navigation contract, and its orderId is the value later expected
        // on screen, in the clipboard and in the fills contract.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderHistoryDetailActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"orderId\":\"OID-5120\"}");
        // setup() takes the activity through create, start, resume and visible, so views exist and
        // are attached.
        controller = Robolectric.buildActivity(OrderHistoryDetailActivity.class, intent).setup();
        OrderHistoryDetailActivity detail = controller.get();
        TextView orderId = detail.findViewById(R.id.tvOrderId);
        // The order id text appearing is how open() knows the answer has been bound; a false
        // result fails here rather than in a later assertion.
        assertTrue(Taps.await(() -> orderId.getText().toString().equals("OID-5120")));
        // Runs main-looper tasks due within the next second, so work posted after binding settles
        // before views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return detail;
    }

    @Test
    public void theDoneOrderIsShownAndItsFillsOpen() throws Exception {
        OrderHistoryDetailActivity detail = open();
        assertEquals(detail.getString(R.string.completed), ((TextView) detail.findViewById(R.id.tvOrderStatus)).getText().toString());
        assertEquals("100%", ((TextView) detail.findViewById(R.id.tvOrderFilledPercentage)).getText().toString());
        // A done order has no note box; its filled progress row stays, to open the fills.
        assertEquals(View.GONE, detail.findViewById(R.id.cbDetailInfo).getVisibility());
        View progress = detail.findViewById(R.id.clOrderFilledProgress);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // The row holds the progress (before: an empty row, 0 high, below the screen).
        Taps.click(Taps.onScreen(progress));
        // getNextStartedActivity removes and returns the oldest intent started through the
        // application; with none started it returns null and the next line throws.
        Intent filled = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.fund.history.ui.order.OrderFilledActivity", filled.getComponent().getClassName());
        String contract = filled.getStringExtra("KEY_NAVIGATION");
        // The contract is passed as the failure message, so a mismatch prints the whole JSON.
        assertTrue(contract, contract.contains("\"orderId\":\"OID-5120\""));
        assertTrue(contract, contract.contains("\"percentage\":100"));
        assertTrue(contract, contract.contains("\"side\":\"BUY\""));
    }

    @Test
    public void theOrderIdIsCopied() throws Exception {
        OrderHistoryDetailActivity detail = open();
        // Reads Copy (before: no words).
        TextView copy = (TextView) Taps.onScreen(detail.findViewById(R.id.tvCopyOrderID));
        assertEquals("Copy", copy.getText().toString());
        Taps.click(copy);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item holds the copied text, and it must equal the id in the contract.
        assertEquals("OID-5120", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theFeeInfoExplainsTheMemberFee() throws Exception {
        OrderHistoryDetailActivity detail = open();
        // Drawn and on screen (before: no image, 0 x 0).
        Taps.click(Taps.onScreen(detail.findViewById(R.id.ivTradingInfo)));
        CustomBox box = detail.findViewById(R.id.cbDetailInfo);
        // A non-null result from Taps.withText is read as the member-fee text being present inside
        // the box.
        assertTrue(Taps.withText(box, detail.getString(R.string.member_fee_tooltip)) != null);
    }

    @Test
    public void theHelpCenterOpensTheHelpPage() throws Exception {
        OrderHistoryDetailActivity detail = open();
        Taps.click(Taps.onScreen(detail.findViewById(R.id.tvHelpCenter)));
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the started component is checked; the help page's extras are not examined.
        assertEquals("id.co.alrozo.usstock.kyc.ui.tnc.TncWebViewActivity", help.getComponent().getClassName());
    }
}
