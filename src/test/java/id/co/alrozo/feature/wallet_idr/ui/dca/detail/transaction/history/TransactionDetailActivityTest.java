/*
 * Robolectric tests open the transaction detail screen with the same extras a plan's transaction
 * list sends. They then check three things: the fields filled from the backend's answer, the copy
 * button's write to the clipboard, and the received-amount info dialog. Each test signs in first,
 * builds the activity through open(), and has it torn down afterwards so no screen outlives its
 * test. The order id DCA-ORD-7 marks that the answer has arrived, so each test waits for it before
 * reading anything else.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.detail.transaction.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import id.co.alrozo.Taps;

import java.time.Duration;
import id.co.alrozo.wallet_idr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A DCA transaction's detail: opened from the plan's transaction list, it shows the transaction the backend answers. */
@RunWith(RobolectricTestRunner.class)
public class TransactionDetailActivityTest {
    /**
     * Lets close() take the activity through pause, stop and destroy; it stays null until open()
     * runs, which close() checks for.
     */
    private ActivityController<TransactionDetailActivity> screen;

    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }

    /**
     * Builds and sets up the activity and keeps its controller in screen for the teardown; plan id
     * 1 and transaction id 7 are the ones whose answer the assertions expect.
     */
    private TransactionDetailActivity open() {
        // As a row of the plan's transaction list starts it (TransactionItemListener).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionDetailActivity.class)
                .putExtra("key_dca_id", 1)
                .putExtra("key_transaction_id", 7)
                .putExtra("key_currency", "IDR")
                .putExtra("key_coin_name", "Bitcoin")
                .putExtra("key_coin_image", "")
                .putExtra("key_coin_id", "BTC");
        return (screen = Robolectric.buildActivity(TransactionDetailActivity.class, intent).setup()).get();
    }

    @Test
    public void showsTheTransactionOfTheAnswer() throws Exception {
        TransactionDetailActivity activity = open();
        TextView orderId = activity.findViewById(R.id.tvOrderId);
        // The answer comes after setup, so the other fields are read only once the order id shows
        // it.
        assertTrue(Taps.await(() -> orderId.getText().toString().equals("DCA-ORD-7")));
        assertEquals("Bitcoin BTC", ((TextView) activity.findViewById(R.id.tvCoinName)).getText().toString());
        assertEquals("Weekly BTC", ((TextView) activity.findViewById(R.id.tvInvestmentIdValue)).getText().toString());
        assertEquals("Success", ((TextView) activity.findViewById(R.id.tvOrderStatus)).getText().toString());
        String amount = ((TextView) activity.findViewById(R.id.tvOrderAmount)).getText().toString();
        // Only the currency suffix and the digits 100 are checked, which leaves the amount's
        // grouping and decimals free.
        assertTrue(amount, amount.endsWith(" IDR") && amount.contains("100"));
    }

    @Test
    public void copyButtonCopiesTheOrderId() throws Exception {
        TransactionDetailActivity activity = open();
        TextView copy = activity.findViewById(R.id.tvCopyOrderID);
        assertTrue(Taps.await(() -> copy.getText().toString().equals("DCA-ORD-7")));
        // The copy button ignores a tap within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The main looper's clock was moved a second just before, so this tap falls outside the
        // copy button's one-second window.
        Taps.click(Taps.onScreen(copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip must hold the order id exactly as shown, with nothing
        // added.
        assertEquals("DCA-ORD-7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void receivedAmountHeaderExplainsTheAmount() throws Exception {
        TransactionDetailActivity activity = open();
        // The answer's transaction shown first, which fills the page above the header.
        assertTrue(Taps.await(() -> ((TextView) activity.findViewById(R.id.tvOrderId)).getText().toString().equals("DCA-ORD-7")));
        // A second passes on the main looper before the header is tapped, as it does before the
        // copy button's tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // On screen (before: 0 high below a column that did not scroll).
        Taps.click(Taps.onScreen(activity.findViewById(R.id.tvReceivedAmountHeader)));
        // The info dialog is found through the support fragment manager, and its window's view
        // tree is searched for the received-amount explanation string.
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(Taps.withText(dialog.getDialog().getWindow().getDecorView(), activity.getString(R.string.info_received_amount)) != null);
    }
}
