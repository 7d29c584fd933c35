/*
 * Tests IdrTransactionDetailActivity against the mock endpoints after Taps.signIn. open builds a
 * KEY_NAVIGATION JSON with the type, the reference id and the "idr" asset, and waits until the
 * view model's transaction state is ApiResult.Success. The tests then tap cancel, resend email,
 * the totals label, copy and help, and check the view-model states, started intents, dialogs and
 * the clipboard. The controller field holds the open activity so that close can pause, stop and
 * destroy it after each test. The cancel test opens the screen a second time and clears the
 * cancelled withdrawals kept by MockEndpoints in its finally block.
 */
package id.co.alrozo.feature.fund.history.ui.idrtransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.api4.ApiResult;
import app.mock.engine.MockEndpoints;
import id.co.alrozo.Taps;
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
import org.robolectric.shadows.ShadowDialog;

/** A rupiah withdrawal or deposit opened from the fund history: its detail comes from the answer; a withdrawal waiting for its email is cancelled (not when declined, nor offline) or its email sent again; the total is explained; the id is copied; help is asked. */
@RunWith(RobolectricTestRunner.class)
public class IdrTransactionDetailActivityTest {
    /**
     * Holds only the latest controller; open overwrites it, so a test that opens twice must
     * destroy the first activity itself, as the cancel test does.
     */
    private ActivityController<IdrTransactionDetailActivity> controller;

    @Before
    public void signIn() {
        // Runs before every test, so each screen is opened signed in.
        Taps.signIn();
    }

    @After
    public void close() {
        // Null when a test failed before any activity was built.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Opened as the withdraw history tab (TrxWithdrawFragment) or the deposit tab opens it; waits for the answer. */
    private IdrTransactionDetailActivity open(String type) throws InterruptedException {
        // WD-IDR-40217 is the withdrawal the withdraw tests expect from the mock answer.
        return open(type, "WD-IDR-40217");
    }

    private IdrTransactionDetailActivity open(String type, String id) throws InterruptedException {
        // The JSON is joined from strings, and type and id go in unescaped, so they must not
        // contain quotes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdrTransactionDetailActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"type\":\"" + type + "\",\"referenceId\":\"" + id + "\",\"asset\":\"idr\"}");
        controller = Robolectric.buildActivity(IdrTransactionDetailActivity.class, intent).setup();
        IdrTransactionDetailActivity detail = controller.get();
        // The await result is asserted, so a load that never succeeds fails here rather than at a
        // later view lookup.
        assertTrue(Taps.await(() -> detail.getViewModel().getTransactionStateView().getValue() instanceof ApiResult.Success));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return detail;
    }

    /**
     * Throws ClassCastException when the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aWaitingWithdrawalIsShownAndTheUserCancelsIt() throws Exception {
        IdrTransactionDetailActivity detail = open("withdraw");
        // The expected label comes from the app module's R, while the views come from the history
        // module's R.
        assertEquals(detail.getString(id.co.alrozo.R.string.wd_idr_detail_total_withdraw), text(detail, R.id.tvTotalLabel));
        assertEquals("BCA 1234567890", text(detail, R.id.tvMethod));
        assertEquals("Waiting for email confirmation", text(detail, R.id.tvStatus));
        View cancel = detail.findViewById(R.id.btnCancel);
        // Cancel is offered only while the withdrawal waits for its email.
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertTrue(cancel.isEnabled());

        try {
            Taps.click(cancel);
            Dialog confirm = ShadowDialog.getLatestDialog();
            // Confirms by tapping the "yes" text inside the latest dialog's window.
            Taps.click(Taps.withText(confirm.getWindow().getDecorView(), detail.getString(R.string.yes)));
            // A confirmed cancel finishes the screen with RESULT_OK.
            assertTrue(Taps.await(detail::isFinishing));
            assertTrue(detail.getViewModel().getCancelStateView().getValue() instanceof ApiResult.Success);
            assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
            // finance-history.json's withdrawal is kept cancelled for the run: opened again, it reads so and offers no cancel
            // (before: waiting for its email, to be cancelled again).
            controller.pause().stop().destroy();
            // open builds a fresh controller, which is why the first one was torn down just
            // before.
            IdrTransactionDetailActivity again = open("withdraw");
            assertEquals("Cancelled", text(again, R.id.tvStatus));
            assertEquals(View.GONE, again.findViewById(R.id.btnCancel).getVisibility());
        } finally {
            // Runs even when an assertion fails, so the cancelled mark never leaks into other
            // tests.
            MockEndpoints.INSTANCE.getCancelledWithdrawals().clear();
        }
    }

    @Test
    public void aDeclinedCancelSendsNothing() throws Exception {
        IdrTransactionDetailActivity detail = open("withdraw");
        Taps.click(detail.findViewById(R.id.btnCancel));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Taps.click(Taps.withText(confirm.getWindow().getDecorView(), detail.getString(R.string.no)));
        // The sleep and the idle give any background request time to report; a cancel state still
        // null afterwards shows none was sent.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(detail.getViewModel().getCancelStateView().getValue());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aCancelWhileOfflineIsRefusedWithItsMessage() throws Exception {
        IdrTransactionDetailActivity detail = open("withdraw");
        ConnectivityManager network = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the shadowed ConnectivityManager reports that the device is
        // offline.
        shadowOf(network).setActiveNetworkInfo(null);
        Taps.click(detail.findViewById(R.id.btnCancel));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Taps.click(Taps.withText(confirm.getWindow().getDecorView(), detail.getString(R.string.yes)));
        String offline = detail.getString(id.co.alrozo.R.string.no_internet);
        assertTrue(Taps.await(() -> detail.getViewModel().getCancelStateView().getValue() instanceof ApiResult.Failure));
        // The no_internet message is searched for anywhere under the content view.
        assertNotNull(Taps.withText(detail.findViewById(android.R.id.content), offline));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aDetailThatFailsToLoadSaysSoAndCloses() throws Exception {
        // Opened offline, the detail's request fails (before: the loading placeholder stayed, with no word of it).
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set on the application before the activity is built, so the very first request already
        // sees no network.
        shadowOf(network).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdrTransactionDetailActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"type\":\"withdraw\",\"referenceId\":\"WD-IDR-40217\",\"asset\":\"idr\"}");
        controller = Robolectric.buildActivity(IdrTransactionDetailActivity.class, intent).setup();
        IdrTransactionDetailActivity detail = controller.get();
        String close = detail.getString(id.co.alrozo.R.string.wallet_failed_load_page_button_close);
        // The close button is looked for among the fragment manager's dialogs and awaited, because
        // it appears only after the load has failed.
        assertTrue(Taps.await(() -> Taps.inDialogs(detail.getSupportFragmentManager(), close) != null));
        Taps.click(Taps.inDialogs(detail.getSupportFragmentManager(), close));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theEmailOfAWaitingWithdrawalIsSentAgain() throws Exception {
        IdrTransactionDetailActivity detail = open("withdraw");
        Taps.click(detail.findViewById(R.id.btnResendEmail));
        assertTrue(Taps.await(() -> detail.getViewModel().getEmailStateView().getValue() instanceof ApiResult.Success));
        // The success screen is started through the application context, with purpose
        // "withdraw_email_success".
        Intent success = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.fund.wd.coin.ui.wd_succeed.CryptoWithdrawalSuccessActivity", success.getComponent().getClassName());
        assertEquals("withdraw_email_success", success.getStringExtra("purpose"));
    }

    @Test
    public void aDepositOffersNoCancelNorEmail() throws Exception {
        // finance-history.json's rupiah deposit.
        IdrTransactionDetailActivity detail = open("deposit", "DP-IDR-30112");
        // A deposit uses the deposit total label instead of the withdrawal one.
        assertEquals(detail.getString(id.co.alrozo.R.string.depo_idr_detail_total_deposit), text(detail, R.id.tvTotalLabel));
        assertEquals("BCA Virtual Account", text(detail, R.id.tvMethod));
        assertEquals(View.GONE, detail.findViewById(R.id.btnCancel).getVisibility());
        // Neither cancel nor resend email is offered for a deposit.
        assertEquals(View.GONE, detail.findViewById(R.id.btnResendEmail).getVisibility());
    }

    @Test
    public void theTotalsLabelExplainsAWithdrawalsTotal() throws Exception {
        IdrTransactionDetailActivity detail = open("withdraw");
        // Tapped on screen (before: the page did not scroll, and the figures past the fee were 0 high below it).
        Taps.click(Taps.onScreen(detail.findViewById(R.id.tvTotalDepositLabel)));
        Dialog info = ShadowDialog.getLatestDialog();
        // The expected description lives in the fund_pro module's R.
        assertNotNull(Taps.withText(info.getWindow().getDecorView(), detail.getString(id.co.alrozo.fund_pro.R.string.wd_idr_detail_total_withdraw_desc)));
    }

    @Test
    public void theTransactionIdIsCopied() throws Exception {
        IdrTransactionDetailActivity detail = open("withdraw");
        Taps.click(detail.findViewById(R.id.tvCopyTrxID));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the reference id the screen was opened with.
        assertEquals("WD-IDR-40217", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theHelpCenterOpensTheSupportChat() throws Exception {
        IdrTransactionDetailActivity detail = open("withdraw");
        // The link the user sees, not the loading placeholder's.
        View help = detail.findViewById(R.id.tvHelpCenter);
        // isShown holds only when the view and all its ancestors are visible.
        assertTrue(help.isShown());
        Taps.click(help);
        // Any started intent is accepted; its target is not checked.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
