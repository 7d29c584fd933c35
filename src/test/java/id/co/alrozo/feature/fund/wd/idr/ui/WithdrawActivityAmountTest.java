package id.co.alrozo.feature.fund.wd.idr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.api4.ApiResult;
import app.feature.GeneralUseCase;

import app.binding.FormBinding;

import contract.HistoryNavigationContract;

import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity;
import id.co.alrozo.feature.auth.ui.pin.PinActivity;
import id.co.alrozo.feature.fund.history.ui.HistoryActivity;
import id.co.alrozo.feature.fund.history.ui.idrtransaction.IdrTransactionDetailActivity;
import id.co.alrozo.feature.fund.pro.ui.activity.FundMainDetailActivity;
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel;
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawAccountDetailActivity;
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawPulsaAccountDetailActivity;
import id.co.alrozo.feature.fund.wd.idr.ui.account.list.WithdrawAccountListActivity;
import id.co.alrozo.feature.fund.wd.idr.ui.confirmation.WithdrawConfirmationActivity;
import id.co.alrozo.feature.fund.wd.idr.ui.method_item.WithdrawMethodItemActivity;
import id.co.alrozo.wd_idr.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import withdraw3.AccountIdRulesModel;
import withdraw3.WithdrawMethodItemModel;

/** The rupiah-withdraw amount: checked against the account's withdraw config (a pulsa account's: its nominals), then confirmed by the backend for that amount before the confirmation screen, and sent after the PIN and the verification with each code under its key, ending on its own transaction to the account picked, which the fund history and the wallet's Rupiah list, and which can be cancelled there. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityAmountTest {
    private ActivityController<WithdrawActivity> screen;

    private ActivityController<WithdrawConfirmationActivity> confirming;

    private ActivityController<IdrTransactionDetailActivity> detailed;

    private WithdrawActivity activity;

    /** Opened as the wallet opens it for a user with a PIN, with the active balance (asset-detail-idr.json's 10000000); the saved account and its config load on their own. */
    @Before
    public void open() throws Exception {
        Taps.signIn(session -> session.setPinEnabled(true));
        // The user has let the app read the phone's state and calls, which the SMS code asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE);
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_primary_wd_account", 0).edit().clear().commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("active_balance", "10000000");
        activity = (screen = Robolectric.buildActivity(WithdrawActivity.class, intent).setup()).get();
        // withdraw/rupiah/accounts, then withdraw/rupiah/config for the account, answered on OkHttp's threads.
        assertTrue(Taps.await(() -> activity.getMinimumNominal() == 50000.0));
    }

    private void submit(String amount) {
        Taps.typeAndTap(activity.findViewById(R.id.etAmount), amount, activity.findViewById(R.id.btNext));
    }

    @Test
    public void anAcceptedAmountGoesOnToTheConfirmationOfThatAmountWithItsFee() throws Exception {
        submit("275000");
        // withdraw/rupiah/confirmation is answered on OkHttp's threads, for the amount sent.
        Intent next = Taps.started(WithdrawConfirmationActivity.class);
        assertEquals("1", next.getStringExtra("withdraw_account_id"));
        assertEquals("275000", next.getStringExtra("key_withdraw_amount"));
        assertEquals("bank", next.getStringExtra("wd_account_type"));
        WithdrawConfirmationActivity confirmation = (confirming = Robolectric.buildActivity(WithdrawConfirmationActivity.class, next).setup()).get();
        String total = ((TextView) confirmation.findViewById(R.id.tvTotalWithdraw)).getText().toString();
        String received = ((TextView) confirmation.findViewById(R.id.tvReceivedAmountValue)).getText().toString();
        assertTrue(total, total.contains("275.000"));
        assertTrue(received, received.contains("268.500"));
        assertEquals(View.VISIBLE, confirmation.findViewById(R.id.tvServiceFeeValue).getVisibility());
    }

    @Test
    public void anAccountAddedFromTheAccountsIsTheOneItsConfirmationNames() throws Exception {
        // The account card opens the saved accounts, their Add account the banks, BNI there the account form.
        Taps.click(Taps.onScreen(activity.findViewById(R.id.clSavedAccount)));
        ShadowActivity.IntentForResult toAccounts = shadowOf(activity).getNextStartedActivityForResult();
        ActivityController<WithdrawAccountListActivity> accounts = Robolectric.buildActivity(WithdrawAccountListActivity.class, toAccounts.intent).setup();
        Taps.click(Taps.onScreen(accounts.get().findViewById(R.id.btAddAccount)));
        ShadowActivity.IntentForResult toBanks = shadowOf(accounts.get()).getNextStartedActivityForResult();
        ActivityController<WithdrawMethodItemActivity> banks = Robolectric.buildActivity(WithdrawMethodItemActivity.class, toBanks.intent).setup();
        View list = banks.get().findViewById(R.id.rvWithdrawMethodItem);
        assertTrue(Taps.await(() -> Taps.withExactText(list, "BNI") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tapClickable(Taps.withExactText(list, "BNI"));
        ShadowActivity.IntentForResult toForm = shadowOf(banks.get()).getNextStartedActivityForResult();
        ActivityController<WithdrawAccountDetailActivity> form = Robolectric.buildActivity(WithdrawAccountDetailActivity.class, toForm.intent).setup();
        Taps.type(form.get().findViewById(R.id.etAccountLabel), "Dana darurat");
        Taps.type(form.get().findViewById(R.id.etAccountNumber), "880214736509");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(form.get().findViewById(R.id.btSaveAccount)));
        assertTrue(Taps.await(form.get()::isFinishing));
        // Saved (withdraw/rupiah/account/create): each screen hands its answer back to the one that opened it, down to the withdraw, which picks the account.
        shadowOf(banks.get()).receiveResult(toForm.intent, shadowOf(form.get()).getResultCode(), shadowOf(form.get()).getResultIntent());
        shadowOf(accounts.get()).receiveResult(toBanks.intent, shadowOf(banks.get()).getResultCode(), shadowOf(banks.get()).getResultIntent());
        shadowOf(activity).receiveResult(toAccounts.intent, shadowOf(accounts.get()).getResultCode(), shadowOf(accounts.get()).getResultIntent());
        form.pause().stop().destroy();
        banks.pause().stop().destroy();
        accounts.pause().stop().destroy();
        assertEquals(activity.getString(R.string.label_info_account, "BNI", "880214736509"), ((TextView) activity.findViewById(R.id.tvAccountInfo)).getText().toString());
        // Its config and the accounts refetched land before the amount is typed (each clears it).
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Taps.await(() -> !activity.getLoadingDialog().isShowing()));
        Taps.type(activity.findViewById(R.id.etAmount), "615000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(activity.findViewById(R.id.btNext)));
        // withdraw/rupiah/confirmation, sent this account's id, names it (before: the fixture's "BCA 1234567890"); the confirmation
        // is built from the intent started for it, whatever else was started before (before: the latest started, at times the bank form's).
        WithdrawConfirmationActivity confirmation = (confirming = Robolectric.buildActivity(WithdrawConfirmationActivity.class,
                Taps.started(WithdrawConfirmationActivity.class)).setup()).get();
        assertEquals("BNI 880214736509", ((TextView) confirmation.findViewById(R.id.tvWithdrawDestinationValue)).getText().toString());
        assertTrue(((TextView) confirmation.findViewById(R.id.tvTotalWithdraw)).getText().toString().contains("615.000"));
    }

    @Test
    public void anAmountBelowTheMinimumIsRefusedAndNotSent() throws Exception {
        submit("20000");
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertNotNull(Taps.withText(refusal.getWindow().getDecorView(), activity.getString(R.string.minimum_withdraw_title)));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTypedAmountIsWithdrawnThroughThePinAndTheVerification() throws Exception {
        // As the app's start does: the version check, whose answer holds the verification config of each flow.
        GeneralUseCase.INSTANCE.loadSection(1, RuntimeEnvironment.getApplication(), null);
        assertTrue(Taps.await(() -> NewVerificationUseCase.VerificationHelper.hasVerificationOptions(RuntimeEnvironment.getApplication(), "withdraw_rupiah")));
        // Two withdrawals, each of its typed amount, the confirmation's fee (withdraw-confirmation.json: 6.500) and what is received,
        // to its account: the saved BCA one, then a BNI one added and picked.
        String[][] rows = {{"430000", "430.000", "423.500", "BCA 1234567890"}, {"1875000", "1.875.000", "1.868.500", "BNI 5550001111"}};
        List<String> ids = new ArrayList<>();
        for (String[] row : rows) {
            if (row == rows[1]) {
                ActivityController<WithdrawAccountDetailActivity> add = Robolectric.buildActivity(WithdrawAccountDetailActivity.class,
                        new Intent(RuntimeEnvironment.getApplication(), WithdrawAccountDetailActivity.class).putExtra("key_type", "bank")
                                .putExtra("key_method_payment", new WithdrawMethodItemModel("bni", "BNI", "", new AccountIdRulesModel("10", "12")))).setup();
                ((TextView) add.get().findViewById(R.id.etAccountLabel)).setText("Gaji");
                ((TextView) add.get().findViewById(R.id.etAccountNumber)).setText("5550001111");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                add.get().findViewById(R.id.btSaveAccount).performClick();
                assertTrue(Taps.await(add.get()::isFinishing));
                add.pause().stop().destroy();
                pick("5550001111");
            }
            submit(row[0]);
            WithdrawConfirmationActivity confirmation = (confirming = Robolectric.buildActivity(WithdrawConfirmationActivity.class,
                    Taps.started(WithdrawConfirmationActivity.class)).setup()).get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // On the first, a wrong PIN, then a wrong SMS code, each refused by withdraw/rupiah/submit with its message; the confirmation stays.
            for (String[] wrong : row == rows[0] ? new String[][] {{"123456", "666666", "666666"}, {"666666", "666666", "654321"}} : new String[0][]) {
                List<String> sent = confirm(confirmation, wrong[0], wrong[1], wrong[2]);
                assertTrue("no refusal shown", Taps.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && Taps.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Invalid verification code") != null));
                ShadowDialog.getLatestDialog().dismiss();
                assertFalse(confirmation.isFinishing());
                // Each typed code under its own key.
                String body = sent.get(0);
                assertEquals(body, wrong[1], Taps.field(body, "email_otp"));
                assertEquals(body, wrong[2], Taps.field(body, "sms_otp"));
                Taps.stopRecording();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            confirm(confirmation, "666666", "666666", "666666");

            // withdraw/rupiah/submit, sent with the typed amount, is answered: the withdrawal opens, waiting for the email confirmation.
            assertEquals(row[0], confirmation.getWithdrawAmount());
            Intent detail = Taps.started(IdrTransactionDetailActivity.class);
            Taps.stopRecording();
            assertTrue(confirmation.isFinishing());
            confirming.pause().stop().destroy();
            confirming = null;

            // The withdrawal's own transaction: its id, the amount, the fee and what is received.
            IdrTransactionDetailActivity shown = (detailed = Robolectric.buildActivity(IdrTransactionDetailActivity.class, detail).setup()).get();
            assertTrue(Taps.await(() -> shown.getViewModel().getTransactionStateView().getValue() instanceof ApiResult.Success));
            String trx = text(shown, id.co.alrozo.R.id.tvCopyTrxID);
            assertTrue(detail.getStringExtra("KEY_NAVIGATION"), detail.getStringExtra("KEY_NAVIGATION").contains(trx));
            assertTrue(text(shown, id.co.alrozo.R.id.tvTotalDeposit), text(shown, id.co.alrozo.R.id.tvTotalDeposit).contains(row[1]));
            assertTrue(text(shown, id.co.alrozo.R.id.tvFee), text(shown, id.co.alrozo.R.id.tvFee).contains("6.500"));
            assertTrue(text(shown, id.co.alrozo.R.id.tvValueIdr), text(shown, id.co.alrozo.R.id.tvValueIdr).contains(row[2]));
            assertEquals(row[3], text(shown, id.co.alrozo.R.id.tvMethod));
            assertFalse(ids.contains(trx));
            ids.add(trx);
            detailed.pause().stop().destroy();
            detailed = null;
        }
        // The fund history, opened as the wallet's history icon opens it, lists both on its withdraw tab; each row opens its own transaction.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class)
                .putExtra("KEY_NAVIGATION", new HistoryNavigationContract(null, null, null, null, null, null, null, null, null, 511, null).toJSON());
        ActivityController<HistoryActivity> history = Robolectric.buildActivity(HistoryActivity.class, intent).setup();
        ((ViewPager2) history.get().findViewById(id.co.alrozo.history.R.id.vpTrxHistory)).setCurrentItem(1, false);
        View list = history.get().getSupportFragmentManager().getFragments().get(1).requireView().findViewById(id.co.alrozo.history.R.id.rvTrxHistory);
        for (int i = 0; i < rows.length; i++) {
            String received = rows[i][2];
            assertTrue(received, Taps.await(() -> Taps.withText(list, received) != null));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.tapClickable(Taps.withText(list, received));
            IdrTransactionDetailActivity shown = (detailed = Robolectric.buildActivity(IdrTransactionDetailActivity.class,
                    shadowOf(history.get()).getNextStartedActivity()).setup()).get();
            assertTrue(Taps.await(() -> shown.getViewModel().getTransactionStateView().getValue() instanceof ApiResult.Success));
            assertEquals(ids.get(i), text(shown, id.co.alrozo.R.id.tvCopyTrxID));
            assertTrue(text(shown, id.co.alrozo.R.id.tvTotalDeposit), text(shown, id.co.alrozo.R.id.tvTotalDeposit).contains(rows[i][1]));
            assertEquals(rows[i][3], text(shown, id.co.alrozo.R.id.tvMethod));
            if (i == 1) {
                // The second cancelled there (withdraw/rupiah/cancel) and confirmed.
                Taps.click(shown.findViewById(id.co.alrozo.R.id.btnCancel));
                Taps.click(Taps.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown.getString(id.co.alrozo.history.R.string.yes)));
                assertTrue(Taps.await(shown::isFinishing));
            }
            detailed.pause().stop().destroy();
            detailed = null;
        }
        history.pause().stop().destroy();
        // The wallet's Rupiah, as its row opens it: its history lists them too, each with its status on its chip: the first waits, the second is cancelled.
        ActivityController<FundMainDetailActivity> rupiah = Robolectric.buildActivity(FundMainDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FundMainDetailActivity.class)
                        .putExtra("KEY_NAVIGATION", "{\"type\":\"2\",\"asset\":\"Rupiah\",\"displayName\":\"Rupiah\"}")).setup();
        assertTrue(Taps.await(() -> Taps.withExactText(rupiah.get().findViewById(android.R.id.content), "Waiting for email confirmation") != null));
        assertNotNull(Taps.withExactText(rupiah.get().findViewById(android.R.id.content), "Cancelled"));
        rupiah.pause().stop().destroy();
    }

    @Test
    public void aPulsaAccountOffersItsProvidersNominalsAndOneGoesOnToTheConfirmation() throws Exception {
        // A number added as the method list's pulsa form adds it: its provider looked up, then saved.
        ActivityController<WithdrawPulsaAccountDetailActivity> add = Robolectric.buildActivity(WithdrawPulsaAccountDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawPulsaAccountDetailActivity.class).putExtra("key_account", new WithdrawAccountModel())).setup();
        FormBinding form = (FormBinding) add.get().getBinding();
        form.amountInput.setText("My phone");
        form.addressInput.setText("081298765432");
        assertTrue(Taps.await(() -> form.button.isEnabled()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.button.performClick();
        assertTrue(Taps.await(add.get()::isFinishing));
        add.pause().stop().destroy();
        pick("081298765432");
        // Its config (withdraw/rupiah/config): the provider's nominals in place of the amount field; the least is picked.
        View nominals = activity.findViewById(R.id.rvPulsaNominal);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llPulsaNominal).getVisibility());
        assertNotNull(Taps.withText(nominals, "100.000"));
        assertFalse(activity.findViewById(R.id.btNext).isEnabled());
        Taps.tapClickable(Taps.withText(nominals, "25.000"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(activity.findViewById(R.id.btNext));
        Intent next = Taps.started(WithdrawConfirmationActivity.class);
        assertEquals("25000", next.getStringExtra("key_withdraw_amount"));
        assertEquals("pulsa", next.getStringExtra("wd_account_type"));
    }

    /**
     * The account of this number picked as the user picks it: its card opens the saved accounts, where its row is tapped; waits for its config.
     * First the account list refetched after an account is added is let land: later, it would show the primary account again and its config clear the amount.
     */
    /**
     * Withdraw tapped on the confirmation: the PIN typed on its keypad goes back to it, then, with no biometrics, the verification
     * screen takes the codes of the rupiah withdraw's stored config, email and SMS, typed key by key; the bodies withdraw/rupiah/submit gets.
     */
    private static List<String> confirm(WithdrawConfirmationActivity confirmation, String digits, String email, String sms) throws InterruptedException {
        Taps.click(confirmation.findViewById(R.id.buttonSubmit));
        Intent asked = Taps.started(PinActivity.class);
        PinActivity pin = Robolectric.buildActivity(PinActivity.class, asked).setup().get();
        for (char digit : digits.toCharArray()) Taps.withExactText(pin.findViewById(android.R.id.content), String.valueOf(digit)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(confirmation).receiveResult(asked, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, Taps.started(VerificationActivity.class)).setup().get();
        View codes = verification.findViewById(id.co.alrozo.R.id.llFragment);
        // The SMS code's field is hinted in words (before: "Value").
        assertEquals("Enter code", ((TextView) ((ViewGroup) codes).getChildAt(1).findViewById(id.co.alrozo.R.id.etValue)).getHint().toString());
        Taps.type(((ViewGroup) codes).getChildAt(0).findViewById(id.co.alrozo.R.id.etValue), email);
        Taps.type(((ViewGroup) codes).getChildAt(1).findViewById(id.co.alrozo.R.id.etValue), sms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> sent = Taps.record("/api/v3/withdraw/rupiah/submit");
        Taps.click(verification.findViewById(id.co.alrozo.R.id.tbtNext));
        return sent;
    }

    private void pick(String number) throws Exception {
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Taps.await(() -> !activity.getLoadingDialog().isShowing()));
        Taps.click(activity.findViewById(R.id.clSavedAccount));
        Taps.pick(activity, number);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Taps.await(() -> !activity.getLoadingDialog().isShowing()));
    }

    private static String text(IdrTransactionDetailActivity detail, int view) {
        return ((TextView) detail.findViewById(view)).getText().toString();
    }

    /** The screens observe process-wide state; one left open would get the next test's updates. */
    @After
    public void close() {
        Taps.stopRecording();
        if (screen != null) screen.pause().stop().destroy();
        if (confirming != null) confirming.pause().stop().destroy();
        if (detailed != null) detailed.pause().stop().destroy();
    }
}
