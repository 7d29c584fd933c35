package id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.mock.engine.MockEndpoints;
import app.ui.binding2.NoInvoiceLayoutBinding;

import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.feature.wallet_idr.ui.deposit.method_list.DepositMethodListActivity;
import id.co.alrozo.wallet_idr.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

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
 * A transfer made without an invoice, reached from the rupiah deposit's method list: the form takes the transfer date and the deposit method
 * (the first one answered), the bank, each picked in the sheet its field opens at one touch, the amount, the sender and a transfer-proof image, and the confirmation goes to
 * deposit/confirmation; the screen opened again shows the one sent (deposit/last-confirmation).
 */
@RunWith(RobolectricTestRunner.class)
public class DepositConfirmationNoInvoiceActivityTest {
    private ActivityController<DepositConfirmationNoInvoiceActivity> screen;
    private ActivityController<DepositMethodListActivity> methods;
    private DepositConfirmationNoInvoiceActivity activity;
    private NoInvoiceLayoutBinding form;

    @Before
    public void signedInAndOpen() throws Exception {
        Taps.signIn();
        // The rupiah deposit's method list: its toolbar's second icon, beside the coin detail's, offers "Confirm deposit" (ShowConfirmDialogAction),
        // whose tap opens the form (ConfirmDepositAction), with no extras (before: nothing offered it).
        DepositMethodListActivity list = (methods = Robolectric.buildActivity(DepositMethodListActivity.class).setup()).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(((CustomToolbarTextAlign) list.findViewById(R.id.toolbar)).getBinding().llRightContainer.getChildAt(1)));
        Taps.tapClickable(Taps.inDialogs(list.getSupportFragmentManager(), list.getString(R.string.title_confirm_deposit)));
        activity = (screen = Robolectric.buildActivity(DepositConfirmationNoInvoiceActivity.class, Taps.started(DepositConfirmationNoInvoiceActivity.class)).setup()).get();
        form = (NoInvoiceLayoutBinding) activity.getBinding();
        // deposit/last-confirmation (none yet), then deposit/confirmation-method: its first method is preselected.
        assertTrue(Taps.await(() -> form.etValueDeposiMethod.getText().toString().equals("Bank transfer")));
    }

    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
        if (methods != null) methods.pause().stop().destroy();
        MockEndpoints.INSTANCE.setLastConfirmation(null);
    }

    private View dialogRoot() {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_DIALOG");
        assertNotNull(dialog);
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** One touch on the field on screen opens its sheet (before: the first touch only gave it the focus), whose row of the text is tapped. */
    private void pick(EditText field, String text) {
        Taps.fingerOn(field);
        // The row holding the text takes the tap, a second after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = Taps.withText(dialogRoot(), text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        Taps.click(row);
        assertEquals(text, field.getText().toString());
    }

    private void pickBank(String bank) {
        pick(form.etValueBank, bank);
    }

    /** The total, the sender's name and number, each typed key by key after a tap (before: the form did not scroll, the sender's fields 0 high below the screen). */
    private void fillSender() {
        Taps.type(form.etValueTotalDeposit, "100000");
        Taps.type(form.etValueSenderName, "Budi Santoso");
        Taps.type(form.etValueSenderNumber, "1234567890");
    }

    /** Taps "upload" and gives the picker's answer: a small image the test writes. */
    private void pickReceipt() throws Exception {
        File image = new File(activity.getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Upload reads its words and is on screen (before: no text, 0 px wide, so no receipt could be picked and Confirm stayed off).
        assertEquals("Upload receipt", form.tvUploadReceipt.getText().toString());
        Taps.click(Taps.onScreen(form.tvUploadReceipt));
        ShadowActivity shadow = shadowOf(activity);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertTrue(Taps.await(() -> form.tvUploadReceipt.getText().toString().equals(activity.getString(R.string.edit))));
    }

    @Test
    public void sendsTheConfirmationOnceTheFormIsFilledAndShowsItWhenOpenedAgain() throws Exception {
        String yesterday = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(new Date(System.currentTimeMillis() - 86_400_000L));
        pick(form.etValueDate, yesterday);
        pick(form.etValueDeposiMethod, "Bank transfer");
        pickBank("BCA");
        // The bank's and the sender's fields read their labels (before: the labels read nothing).
        assertEquals("Bank Account holder Account number", form.tvBank.getText() + " " + form.tvSenderName.getText() + " " + form.tvSenderNumber.getText());
        Taps.type(form.etValueTotalDeposit, "275000");
        Taps.type(form.etValueSenderName, "Sari Wulandari");
        Taps.type(form.etValueSenderNumber, "5550123456");
        pickReceipt();
        assertTrue(Taps.await(form.btPaymentConfirm::isEnabled));
        String date = form.dateText.getText().toString();
        assertEquals(yesterday, date);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Confirm tapped by its word on screen (before: blank).
        Taps.click(Taps.onScreen(Taps.withExactText(form.getRoot(), "Confirm deposit")));
        // The attention dialog; its "send" sends the confirmation, whose acceptance is told.
        Taps.click(Taps.withText(dialogRoot(), activity.getString(R.string.title_send_confirmation)));
        String sent = activity.getString(R.string.deposit_send_title);
        assertTrue(Taps.await(() -> {
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_DIALOG");
            return dialog != null && dialog.getDialog() != null && Taps.withText(dialog.getDialog().getWindow().getDecorView(), sent) != null;
        }));

        // Opened again from the method list: deposit/last-confirmation gives the one sent, shown as sent, and Confirm stays off.
        screen.pause().stop().destroy();
        activity = (screen = Robolectric.buildActivity(DepositConfirmationNoInvoiceActivity.class, new Intent(RuntimeEnvironment.getApplication(), DepositConfirmationNoInvoiceActivity.class)).setup()).get();
        NoInvoiceLayoutBinding shown = (NoInvoiceLayoutBinding) activity.getBinding();
        assertTrue("the confirmation sent is not shown", Taps.await(() -> shown.bankText.getText().toString().equals("BCA")));
        assertEquals(date, shown.dateText.getText().toString());
        assertEquals("Bank transfer", shown.depositMethodText.getText().toString());
        assertEquals("275.000", shown.amountText.getText().toString());
        assertEquals("Sari Wulandari", shown.accountNameText.getText().toString());
        assertEquals("5550123456", shown.accountNumberText.getText().toString());
        assertEquals(View.GONE, shown.transferMethodText.getVisibility());
        assertFalse(shown.btPaymentConfirm.isEnabled());
    }

    @Test
    public void confirmStaysOffWithoutAReceipt() throws Exception {
        pickBank("BCA");
        fillSender();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.btPaymentConfirm.isEnabled());
    }

    @Test
    public void aBankWithTransferMethodsAsksForOne() throws Exception {
        pickBank("Mandiri");
        assertEquals(View.VISIBLE, form.etValueTransferMethod.getVisibility());
        fillSender();
        pickReceipt();
        assertFalse(form.btPaymentConfirm.isEnabled());
    }

    @Test
    public void theTransferMethodIsPickedFromItsFieldAndTheConfirmationGoes() throws Exception {
        pickBank("Mandiri");
        fillSender();
        pickReceipt();
        // The field, under its label, lists the bank's own transfer methods; the one picked is shown and sent.
        assertEquals("Method", form.tvTransferMethod.getText().toString());
        Taps.fingerOn(form.etValueTransferMethod);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = Taps.withText(dialogRoot(), "ATM");
        assertNotNull(Taps.withText(dialogRoot(), "Mobile banking"));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        Taps.click(row);
        assertEquals("ATM", form.etValueTransferMethod.getText().toString());
        assertEquals("atm", activity.getViewModel().getSourceInput().getValue());
        assertTrue(Taps.await(form.btPaymentConfirm::isEnabled));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(form.btPaymentConfirm);
        Taps.click(Taps.withText(dialogRoot(), activity.getString(R.string.title_send_confirmation)));
        String sent = activity.getString(R.string.deposit_send_title);
        assertTrue(Taps.await(() -> {
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_DIALOG");
            return dialog != null && dialog.getDialog() != null && Taps.withText(dialog.getDialog().getWindow().getDecorView(), sent) != null;
        }));
    }

    @Test
    public void aTotalOfZeroIsCleared() {
        form.etValueTotalDeposit.setText("0");
        assertEquals("", form.etValueTotalDeposit.getText().toString());
        assertEquals(activity.getString(R.string.enter_total_deposit_hint), form.etValueTotalDeposit.getHint().toString());
        assertEquals("", activity.getViewModel().getNominalInput().getValue());
    }
}
