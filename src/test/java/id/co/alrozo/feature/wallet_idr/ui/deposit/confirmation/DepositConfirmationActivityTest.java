/*
 * Tests the invoice-backed deposit confirmation screen under Robolectric with a signed-in session.
 * open() starts it with the pending deposit's extras and, optionally, a confirmation already sent,
 * and the shared controller is torn down after each test. The tests type the sender's fields,
 * answer the image picker with a PNG they write, and pick a transfer date from the dialog tagged
 * TAG_DIALOG. They then read the model the activity exposes through getDepositConfirmation.
 * Together they check that Confirm stays off without a receipt, that a sent confirmation is
 * read-only, and that an accepted one finishes with RESULT_OK.
 */
package id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.dca.model.DepositConfirmationModel;

import id.co.alrozo.Taps;
import id.co.alrozo.wallet_idr.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * A pending deposit's transfer confirmation: the user gives the sender's name and account and a
 * transfer-proof image, and confirms; the confirmation goes to deposit/confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositConfirmationActivityTest {
    /**
     * Kept so close() can tear down whichever activity a test opened; it stays null if a test
     * fails before open().
     */
    private ActivityController<DepositConfirmationActivity> screen;
    /** The deposit's expiry, in seconds: a day from now. */
    private final long expired = System.currentTimeMillis() / 1000 + 86400;

    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @After
    public void close() {
        // Runs the remaining lifecycle in order after setup's resume; it is skipped when open()
        // was never reached.
        if (screen != null) screen.pause().stop().destroy();
    }

    /** As the pending detail's "I have paid" starts it (PendingStateObserver), with the confirmation already sent or not. */
    private DepositConfirmationActivity open(DepositConfirmationModel sent) {
        // The expiry goes in as a long count of seconds; the date test expects that same number
        // back as the transfer date.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepositConfirmationActivity.class)
                .putExtra("deposit_id", "DEP-501")
                .putExtra("deposit_logo", "")
                .putExtra("deposit_method_name", "BCA Transfer")
                .putExtra("deposit_expired", expired)
                .putExtra("confirm_detail", sent);
        // Stores the controller and returns its activity in one expression, so close() always sees
        // the screen a test uses.
        return (screen = Robolectric.buildActivity(DepositConfirmationActivity.class, intent).setup()).get();
    }

    /** Taps "upload" and gives the picker's answer: a small image the test writes. */
    private void pickReceipt(DepositConfirmationActivity activity) throws Exception {
        File image = new File(activity.getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 20 by 20 bitmap written as PNG; this is why the sent receipt is expected to start
            // with the image/png data prefix.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Moves the main looper's clock a second on, so the tap comes a second after any earlier
        // one, as before the other taps below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(activity.findViewById(R.id.tvUploadReceipt)));
        ShadowActivity shadow = shadowOf(activity);
        // The upload tap starts an activity for a result; its intent is taken from the shadow and
        // answered with RESULT_OK and the file's Uri, as a picker would answer.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    @Test
    public void sendsTheConfirmationAndClosesWhenItIsAccepted() throws Exception {
        DepositConfirmationActivity activity = open(null);
        // Typed key by key after a tap, the receipt's upload tapped on screen (before: the form did not scroll, and
        // the date, the receipt's upload and the labels below the sender's fields were 0 high below it).
        Taps.type(activity.findViewById(R.id.etSenderName), "Budi Santoso");
        Taps.type(activity.findViewById(R.id.etAccountNumber), "1234567890");
        pickReceipt(activity);
        View confirm = activity.findViewById(R.id.btPaymentConfirm);
        // Confirm turns on only once the name, the number and the receipt are all given; await
        // allows for checks that finish later.
        assertTrue(Taps.await(confirm::isEnabled));
        // Once a receipt is held, the upload label reads the edit string instead.
        assertEquals(activity.getString(R.string.edit), ((TextView) activity.findViewById(R.id.tvUploadReceipt)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(confirm);
        // The accepted confirmation's dialog; its button closes the screen with the deposit finished.
        assertTrue(Taps.await(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG_DIALOG") != null));
        // The model the form sent: the typed sender name, and the id from the "DEP-501" extra.
        DepositConfirmationModel sent = activity.getDepositConfirmation();
        assertEquals("Budi Santoso", sent.getAccountName());
        assertEquals("DEP-501", sent.getPendingDepositId());
        assertTrue(sent.getReceipt().startsWith("data:image/png;base64,"));
        // Confirm goes off after sending, so the same confirmation is not sent twice.
        assertFalse(confirm.isEnabled());

        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_DIALOG");
        Taps.click(Taps.withText(dialog.getDialog().getWindow().getDecorView(), activity.getString(R.string.understood)));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result tells the caller that the deposit is finished.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("finish_deposit", false));
    }

    @Test
    public void confirmStaysOffWithoutAReceipt() {
        DepositConfirmationActivity activity = open(null);
        ((EditText) activity.findViewById(R.id.etSenderName)).setText("Budi Santoso");
        ((EditText) activity.findViewById(R.id.etAccountNumber)).setText("1234567890");
        // The fields are set directly and no receipt is given, so Confirm must stay off.
        assertFalse(activity.findViewById(R.id.btPaymentConfirm).isEnabled());
    }

    @Test
    public void aConfirmationAlreadySentIsShownReadOnly() {
        DepositConfirmationModel sent = new DepositConfirmationModel();
        sent.setAccountName("Budi Santoso");
        sent.setAccountNumber("1234567890");
        sent.setReceipt("proof.png");
        sent.setTransferDate("1705312800");
        // Passing a sent model opens the screen in its read-only state.
        DepositConfirmationActivity activity = open(sent);
        EditText name = activity.findViewById(R.id.etSenderName);
        assertEquals("Budi Santoso", name.getText().toString());
        // The sender field shows the sent value but cannot be edited.
        assertFalse(name.isEnabled());
        assertEquals("proof.png", ((TextView) activity.findViewById(R.id.etValueReceipt)).getText().toString());
        // Uploading is hidden, since the receipt was already sent.
        assertEquals(View.GONE, activity.findViewById(R.id.tvUploadReceipt).getVisibility());
    }

    @Test
    public void theTransferDatePickedIsTheOneSent() {
        DepositConfirmationActivity activity = open(null);
        TextView date = activity.findViewById(R.id.tvValueDate);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(date));
        // The two days offered: the day before the expiry (the default) and the expiry's day.
        String expiryDay = datetime.DateFormatter.INSTANCE.format("dd MMM yyy", new java.util.Date(expired * 1000));
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_DIALOG");
        // The dialog row is found by the expiry day's text; its clickable ancestor is then found
        // by walking up the parents.
        View row = Taps.withText(dialog.getDialog().getWindow().getDecorView(), expiryDay);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(row);
        assertEquals(expiryDay, date.getText().toString());
        // Picking the expiry's day sets the transfer date to the expiry timestamp itself, as a
        // string of seconds.
        assertEquals(String.valueOf(expired), activity.getDepositConfirmation().getTransferDate());
    }
}
