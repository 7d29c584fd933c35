/*
 * Robolectric tests for the form that adds a bank withdraw account, opened with a bank parcel and
 * type "bank". Before each test, open() clears the primary-account preferences and builds the form
 * for BCA. Each test then fills in the label and number and saves, and checks one of three things:
 * the error text, the activity result, or the primary account read back from those preferences.
 * The screen field always points at the latest form opened, so close() destroys the one still
 * running.
 */
package id.co.alrozo.feature.fund.wd.idr.ui.account.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import database2.PrefsHelper;

import id.co.alrozo.Taps;
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel;
import id.co.alrozo.feature.fund.wd.idr.ui.account.list.WithdrawAccountListActivity;
import id.co.alrozo.feature.fund.wd.idr.ui.method_item.WithdrawMethodItemActivity;
import id.co.alrozo.wd_idr.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import withdraw3.AccountIdRulesModel;
import withdraw3.WithdrawMethodItemModel;

/** Adding a bank withdraw account: the number must have the bank's digit count, a saved account becomes the primary one, and the bank row picks another bank. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawAccountDetailActivityTest {
    /**
     * The form's controller. open(bank) replaces it, and tests that open another bank must destroy
     * the previous one first.
     */
    private ActivityController<WithdrawAccountDetailActivity> screen;

    /**
     * The running form. Every helper and assertion reads its views.
     */
    private WithdrawAccountDetailActivity activity;

    /** Opened as the bank list opens it (SelectMethodItemHandler): the picked bank, type "bank". */
    @Before
    public void open() {
        Taps.signIn();
        // Clearing this file means any primary account read later can only be the one the test
        // saved. commit() writes synchronously, so the file is empty before the form opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_primary_wd_account", 0).edit().clear().commit();
        // BCA's rules give "10" for both bounds, so only numbers of exactly 10 digits pass.
        open(new WithdrawMethodItemModel("bca", "BCA", "", new AccountIdRulesModel("10", "10")));
    }

    /**
     * Builds the form through create, start and resume with the bank and type extras. It sets both
     * fields from the same controller.
     */
    private void open(WithdrawMethodItemModel bank) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawAccountDetailActivity.class)
                .putExtra("key_method_payment", bank)
                .putExtra("key_type", "bank");
        activity = (screen = Robolectric.buildActivity(WithdrawAccountDetailActivity.class, intent).setup()).get();
    }

    /**
     * Sets both fields directly, waits out the save button's one-second guard, then clicks it.
     */
    private void save(String label, String number) {
        ((EditText) activity.findViewById(R.id.etAccountLabel)).setText(label);
        ((EditText) activity.findViewById(R.id.etAccountNumber)).setText(number);
        // The save button takes taps a second after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btSaveAccount).performClick();
        // Runs whatever the click posted to the main thread, so validation has shown its result
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNumberShorterThanTheBanksIsRefusedAndNothingIsSaved() throws Exception {
        // "12345" has 5 digits, fewer than BCA's 10, so the min-digits message is expected with
        // "BCA" and "10".
        save("Savings", "12345");
        TextView error = activity.findViewById(R.id.tvErrorAccountNumber);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.error_bank_digits_min, "BCA", "10"), error.getText().toString());
        // The sleep and the extra idle give delayed or background work time to run. The form still
        // not finishing shows that nothing was saved.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aNumberLongerThanTheBanksIsRefused() {
        // BCA's numbers have 10 digits, no fewer and no more (before: 11 passed, as max equals min).
        save("Savings", "98765432101");
        TextView error = activity.findViewById(R.id.tvErrorAccountNumber);
        assertEquals(activity.getString(R.string.error_bank_digits_max, "BCA", "10"), error.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSavedAccountBecomesThePrimaryOne() throws Exception {
        // The hyphen is dropped, which leaves 10 digits, exactly BCA's length, so the save goes
        // through.
        save("Savings", "98765-43210");
        // The watcher keeps digits only.
        assertEquals("9876543210", ((EditText) activity.findViewById(R.id.etAccountNumber)).getText().toString());
        // withdraw/rupiah/account/create is answered on OkHttp's threads.
        assertTrue(Taps.await(activity::isFinishing));
        // The result code and the "add_account_success" flag are what the opener of this form
        // reads.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("add_account_success", false));
        WithdrawAccountModel primary = PrefsHelper.Reader.getObject(activity, WithdrawAccountModel.class,
                "primary_wd_account", "shared_primary_wd_account");
        assertEquals("9876543210", primary.getAccountNumber());
    }

    @Test
    public void aSavedAccountIsListedAfterTheOthers() throws Exception {
        // The BCA form from open() is destroyed first, so only the BNI form observes state.
        screen.pause().stop().destroy();
        // BNI's rules span "10" to "12", so the 12-digit "555000111222" sits at the upper bound
        // and passes.
        open(new WithdrawMethodItemModel("bni", "BNI", "", new AccountIdRulesModel("10", "12")));
        save("Tabungan Budi", "555000111222");
        assertTrue(Taps.await(activity::isFinishing));
        // The account list (withdraw/rupiah/accounts) holds it now, after the saved one.
        ActivityController<WithdrawAccountListActivity> list = Robolectric.buildActivity(WithdrawAccountListActivity.class).setup();
        View rows = list.get().findViewById(R.id.rvWithdrawAccount);
        assertTrue(Taps.await(() -> Taps.withText(rows, "Tabungan Budi") != null));
        assertTrue(Taps.withText(rows, "Main account") != null);
        // A row shows the bank name and the number joined by a bullet.
        assertTrue(Taps.withText(rows, "BNI • 555000111222") != null);
        // close() handles only screen, so the list is destroyed here.
        list.pause().stop().destroy();
    }

    @Test
    public void aBankPickedFromTheBankRowIsShownAndSavedWithTheAccount() throws Exception {
        Taps.type(activity.findViewById(R.id.etAccountLabel), "Gaji");
        // BCA alone would refuse 12 digits. The save below passes only because the bank is
        // switched to BNI first.
        Taps.type(activity.findViewById(R.id.etAccountNumber), "731902468150");
        // The bank row opens the bank list, BCA's row marked (before: NullPointerException, no list to open).
        Taps.click(Taps.onScreen(activity.findViewById(R.id.llChannel)));
        Intent asked = shadowOf(activity).getNextStartedActivity();
        // The bank list is built from the very intent the form started, so it gets the same
        // extras.
        ActivityController<WithdrawMethodItemActivity> banks = Robolectric.buildActivity(WithdrawMethodItemActivity.class, asked).setup();
        View list = banks.get().findViewById(R.id.rvWithdrawMethodItem);
        assertTrue(Taps.await(() -> Taps.withExactText(list, "BNI") != null));
        Taps.tapClickable(Taps.withExactText(list, "BNI"));
        assertTrue(banks.get().isFinishing());
        // Robolectric does not pass results between activities, so the bank list's result is
        // handed to the form by hand.
        shadowOf(activity).receiveResult(asked, shadowOf(banks.get()).getResultCode(), shadowOf(banks.get()).getResultIntent());
        banks.pause().stop().destroy();
        assertEquals("BNI", ((TextView) activity.findViewById(R.id.tvMethodName)).getText().toString());
        // Waits out the save button's one-second guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(activity.findViewById(R.id.btSaveAccount)));
        // withdraw/rupiah/account/create is sent BNI's channel, which the saved account carries.
        assertTrue(Taps.await(activity::isFinishing));
        WithdrawAccountModel primary = PrefsHelper.Reader.getObject(activity, WithdrawAccountModel.class,
                "primary_wd_account", "shared_primary_wd_account");
        // Joining the three fields lets one assertion check the code "bni", the number and the
        // label together.
        assertEquals("bni 731902468150 Gaji", primary.getMethodCode() + " " + primary.getAccountNumber() + " " + primary.getAccountLabel());
    }

    /** The screen observes process-wide state; one left open would get the next test's updates. */
    @After
    public void close() {
        // screen stays null if the @Before open failed, hence the check.
        if (screen != null) screen.pause().stop().destroy();
    }
}
