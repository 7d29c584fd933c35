package id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import app.dca.model.DepositConfirmationModel;
import app.dca.model.Info;

import id.co.alrozo.Taps;
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationActivity;
import id.co.alrozo.wallet_idr.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A pending deposit's detail: opened from the pending list by id, it shows the deposit of the pending
 * answer and the steps to pay it; a direct bank transfer just opened from the method list: "I have paid" asks
 * deposit/detail-confirmation and opens the transfer confirmation with the deposit and the answer; a detail that
 * failed to load offers no payment action, and Try again loads it.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositPendingDetailActivityTest {
    private ActivityController<DepositPendingDetailActivity> screen;

    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void showsThePaymentCodeOfTheDepositAnsweredAndHowToPay() throws Exception {
        // As the pending list's row starts it, for the BCA and the Mandiri virtual account: each its code, and the steps to pay
        // a virtual account by ATM, mobile and internet banking (before: no steps, the instruction hidden).
        for (String[] deposit : new String[][] {{"DEP-501", "8808123456789"}, {"DEP-502", "8908765432100"}}) {
            Intent intent = DepositPendingDetailActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), deposit[0], false, true);
            screen = Robolectric.buildActivity(DepositPendingDetailActivity.class, intent).setup();
            View root = screen.get().getWindow().getDecorView();
            assertTrue(Taps.await(() -> Taps.withText(root, deposit[1]) != null));
            assertEquals(View.VISIBLE, screen.get().findViewById(R.id.caInstruction).getVisibility());
            assertEquals(View.VISIBLE, screen.get().findViewById(R.id.tvLabelInstruction).getVisibility());
            for (String way : new String[] {"ATM", "Mobile banking", "Internet banking", "Enter the virtual account number shown above."}) {
                assertNotNull(way, Taps.withText(screen.get().findViewById(R.id.caInstruction), way));
            }
            // Copy, on screen (before: an empty row, squeezed to 0 high), puts the number on the clipboard.
            Taps.click(Taps.onScreen(screen.get().findViewById(R.id.llCopy)));
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(deposit[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            screen.pause().stop().destroy();
            screen = null;
        }
    }

    @Test
    public void aDetailThatFailedToLoadOffersNoPaymentActionAndTryAgainLoadsIt() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // The Mandiri virtual account's detail, asked offline from the pending list, fails.
        shadowOf(network).setActiveNetworkInfo(null);
        try {
            Intent intent = DepositPendingDetailActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), "DEP-502", false, true);
            DepositPendingDetailActivity activity = (screen = Robolectric.buildActivity(DepositPendingDetailActivity.class, intent).setup()).get();
            View action = activity.findViewById(R.id.btPaymentConfirm);
            assertTrue(Taps.await(() -> activity.findViewById(R.id.svContent).getVisibility() == View.GONE));
            // Only a loaded direct transfer offers it (before: shown under the failure, with no deposit to act on).
            assertFalse(action.isShown());
            // Back online, Try again loads it: a virtual account, which offers none either.
            shadowOf(network).setActiveNetworkInfo(online);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.click(activity.findViewById(R.id.btnTryAgain));
            assertTrue(Taps.await(() -> Taps.withText(activity.getWindow().getDecorView(), "8908765432100") != null));
            assertFalse(action.isShown());
        } finally {
            shadowOf(network).setActiveNetworkInfo(online);
        }
    }

    @Test
    public void iHavePaidOpensTheConfirmationOfTheDeposit() throws Exception {
        // As the method list opens a direct transfer (PaymentMethodClickListener).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepositPendingDetailActivity.class)
                .putExtra("OPEN_DEPOSIT", true)
                .putExtra("DEPOSIT_CHANNEL", "direct_bca_transfer");
        DepositPendingDetailActivity activity = (screen = Robolectric.buildActivity(DepositPendingDetailActivity.class, intent).setup()).get();
        View paid = activity.findViewById(R.id.btPaymentConfirm);
        assertTrue(Taps.await(() -> paid.getVisibility() == View.VISIBLE));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(paid.isEnabled());
        Taps.click(paid);
        Intent started = Taps.started(DepositConfirmationActivity.class);
        assertEquals("DEP-777", started.getStringExtra("deposit_id"));
        assertEquals("BCA Transfer", started.getStringExtra("deposit_method_name"));
        // Due a day after the process started, as the pending deposits are (before: 1 Jan 2100).
        long now = System.currentTimeMillis() / 1000, due = started.getLongExtra("deposit_expired", 0);
        assertTrue(String.valueOf(due), due > now && due <= now + 86400);
        // The last info row of type 2: the amount to transfer.
        assertEquals("100123", ((Info) started.getSerializableExtra("deposit_info")).getInfoValue());
        DepositConfirmationModel sent = (DepositConfirmationModel) started.getSerializableExtra("confirm_detail");
        assertNotNull(sent);
        assertEquals("Budi Santoso", sent.getAccountName());
        // Sent when the deposit was opened, as this process takes it (before: 15 Jan 2024).
        long sentAt = Long.parseLong(sent.getTransferDate());
        assertTrue(sent.getTransferDate(), sentAt <= now && sentAt > now - 86400);
    }
}
