package id.co.alrozo.feature.quick_buy.ui.payment.pending_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Quick buy's pending payments: the list comes from the pending answer; a row's button opens its detail, its copy icon copies the payment code. */
@RunWith(RobolectricTestRunner.class)
public class QuickBuyPendingListActivityTest {
    private static final String DETAIL = "id.co.alrozo.feature.quick_buy.ui.payment.pending_detail.QuickBuyPendingDetailActivity";
    private ActivityController<QuickBuyPendingListActivity> screen;

    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }

    /** The row of the pending answer's payment, once the list shows it. */
    private View row() throws InterruptedException {
        screen = Robolectric.buildActivity(QuickBuyPendingListActivity.class).setup();
        return Taps.firstRow(screen.get().findViewById(R.id.recyclerView), "Permata Bank");
    }

    @Test
    public void thePaymentDetailsButtonOpensTheDetailOfThatPayment() throws Exception {
        View row = row();
        assertNotNull(Taps.withText(row, "8808111222333"));
        // Its payment counts down less than a day (before: 640000 hours and more, due in the year 2100).
        TextView left = row.findViewById(R.id.tvValueExpired);
        assertTrue(left.getText().toString(), Taps.await(() -> left.getText().toString().matches("(2[0-3]|[01][0-9]):[0-5][0-9]:[0-5][0-9]")));
        assertEquals("Pay within", ((TextView) row.findViewById(R.id.tvLabelExpired)).getText().toString());
        // at the default screen the row lies whole on screen, and its button is tapped there
        Taps.onScreen(row);
        Taps.click(Taps.onScreen(row.findViewById(R.id.btPaymentDetails)));
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(DETAIL, next.getComponent().getClassName());
        assertTrue(next.getStringExtra("KEY_NAVIGATION").contains("\"QB-701\""));
    }

    @Test
    public void theCopyIconCopiesThePaymentCode() throws Exception {
        View row = row();
        Taps.click(Taps.onScreen(row.findViewById(R.id.ivCopy)));
        ClipboardManager clipboard = (ClipboardManager) screen.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("8808111222333", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

}
