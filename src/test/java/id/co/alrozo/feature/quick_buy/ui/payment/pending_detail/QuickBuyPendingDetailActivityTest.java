package id.co.alrozo.feature.quick_buy.ui.payment.pending_detail;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;

/** A pending quick buy's detail: the payment to make, and how to pay it, come from the pending answer for the id the list hands on; "check status" asks the order's status and shows a paid order as paid. */
@RunWith(RobolectricTestRunner.class)
public class QuickBuyPendingDetailActivityTest {
    private ActivityController<QuickBuyPendingDetailActivity> screen;

    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }

    private View open() throws InterruptedException {
        // As the pending list's row starts it (PendingPaymentQuickbuyNavigationContract as JSON).
        Intent intent = new Intent().putExtra("KEY_NAVIGATION", "{\"id\":\"QB-701\",\"isFromConfirmation\":false}");
        screen = Robolectric.buildActivity(QuickBuyPendingDetailActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();
        assertTrue(Taps.await(() -> Taps.withText(root, "8808111222333") != null));
        return root;
    }

    @Test
    public void showsThePaymentCodeAndAccountOfTheAnswerAndHowToPay() throws Exception {
        View root = open();
        assertTrue(Taps.withText(root, "ACME PAY") != null);
        // The steps to pay a Permata virtual account (onramp-pending-detail.json's instruction; before: none, the instruction hidden).
        for (String way : new String[] {"ATM Permata", "PermataMobile X", "ATM of another bank", "Enter the payment code shown above."}) {
            assertNotNull(way, Taps.withText(root, way));
        }
    }

    @Test
    public void checkingTheStatusOfAPaidOrderShowsItPaid() throws Exception {
        View root = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(root.findViewById(R.id.btPaymentStatus));
        String paid = screen.get().getString(R.string.payment_success);
        assertTrue(Taps.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && Taps.withText(dialog.getWindow().getDecorView(), paid) != null;
        }));
    }
}
