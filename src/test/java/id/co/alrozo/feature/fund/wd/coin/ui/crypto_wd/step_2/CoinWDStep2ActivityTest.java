package id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.auth.model.LoginState;
import app.fund.FundUseCase;
import app.mock.engine.MockEndpoints;
import app.signin.SignInRepository;
import app.status.model.AssetDetailModel;

import contract.HistoryNavigationContract;

import com.google.gson.Gson;

import id.co.alrozo.wd_coin.R;

import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity;
import id.co.alrozo.feature.auth.ui.pin.PinActivity;
import id.co.alrozo.feature.fund.history.ui.HistoryActivity;
import id.co.alrozo.feature.fund.history.ui.cointransaction.CoinTransactionActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Crypto withdraw, step 2: the amount received is the amount less the fee; the memo is shown only for a coin that takes one; the withdrawal is confirmed with the PIN and the email and SMS codes typed on the verification screen, sent, and closes the flow, each withdrawal listed in the fund history with its own detail, one cancelled there reading cancelled; a signed-out user is told to log in again; a whitelisted address is confirmed by fingerprint. */
@RunWith(RobolectricTestRunner.class)
public class CoinWDStep2ActivityTest {
    @Before
    public void aCoinOpen() {
        FundUseCase.INSTANCE.getPnlAlias().setValue(new Gson().fromJson(
                "{\"name\":\"Bitcoin\",\"unit\":\"btc\",\"available\":\"0.5\"}", AssetDetailModel.class));
    }

    private static void session(String token) {
        LoginState session = new LoginState();
        session.setToken(token);
        SignInRepository.INSTANCE.saveAccount(RuntimeEnvironment.getApplication(), session, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opened as step 1 opens it, for 0.1 BTC to an address with a fee of 0.0005. */
    private static CoinWDStep2Activity open() {
        return open("0.1");
    }

    private static CoinWDStep2Activity open(String amount) {
        return open(amount, "bc1qxy2kgdygjrsqtzq2n0yrf2493p83kkfjhx0wlh");
    }

    private static CoinWDStep2Activity open(String amount, String address) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinWDStep2Activity.class)
                .putExtra("coin_name", "btc").putExtra("img", "").putExtra("method_wd", "address")
                .putExtra("WITHDRAW_CONFIRMATION_NETWORK", "Bitcoin").putExtra("WITHDRAW_CONFIRMATION_NETWORK_ID", "btc")
                .putExtra("WITHDRAW_CONFIRMATION_ADDRESS_RECIPIENT", address)
                .putExtra("WITHDRAW_CONFIRMATION_AMOUNT", amount).putExtra("WITHDRAW_CONFIRMATION_ADMIN_FEE", 0.0005)
                .putExtra("WITHDRAW_CONFIRMATION_IS_INTERNAL_ADDRESS", "0");
        CoinWDStep2Activity step2 = Robolectric.buildActivity(CoinWDStep2Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return step2;
    }

    private static Intent next(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int wait = 0; wait < 40 && next == null; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Withdraw tapped: the PIN typed on its keypad goes back to step 2, then the verification screen takes the email and the SMS code and, on Continue, closes with them. */
    private static void confirm(CoinWDStep2Activity step2, String digits, String email, String sms) throws InterruptedException {
        Taps.click(step2.findViewById(R.id.btnWithdraw));
        Intent asked = next(step2);
        PinActivity pin = Robolectric.buildActivity(PinActivity.class, asked).setup().get();
        for (char digit : digits.toCharArray()) Taps.withExactText(pin.findViewById(android.R.id.content), String.valueOf(digit)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(step2).receiveResult(asked, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        Intent codes = next(step2);
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, codes).setup().get();
        ViewGroup fields = verification.findViewById(id.co.alrozo.R.id.llFragment);
        Taps.type(fields.getChildAt(0).findViewById(id.co.alrozo.R.id.etValue), email);
        Taps.type(fields.getChildAt(1).findViewById(id.co.alrozo.R.id.etValue), sms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(verification.findViewById(id.co.alrozo.R.id.tbtNext));
        assertTrue("the verification screen stays open", verification.isFinishing());
        shadowOf(step2).receiveResult(codes, shadowOf(verification).getResultCode(), shadowOf(verification).getResultIntent());
    }

    private static boolean shows(View view, String text) {
        return Taps.withText(view, text) != null;
    }

    @Test
    public void typedAmountsToTypedAddressesAreSentWithThePinAndBothCodesEachEndingOnItsOwnWithdrawal() throws Exception {
        Taps.signIn(session -> session.setPinEnabled(true));
        // The user has let the app read the phone's state and calls, which the SMS code asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE);
        // Two withdrawals, each of its amount, to its address, receiving the amount less BTC's fee (send-coin-config.json: 0.0005).
        String[][] rows = {{"0.0375", "bc1q9vza2e8x573nczrlzms0wvx3gsqjx7vavgkx0l", "0.037"},
                {"0.0123", "bc1qm34lsc65zpw79lxes69zkqmk6ee3ewf0j77s3h", "0.0118"}};
        for (String[] row : rows) {
            List<String> sent = Taps.record("/api/v3/finance/withdraw");
            CoinWDStep2Activity step2 = open(row[0], row[1]);
            if (row == rows[0]) {
                // A wrong PIN, then a wrong SMS code, each refused by finance/withdraw with its message; step 2 stays for another try.
                for (String[] wrong : new String[][] {{"271828", "GGGGGG", "666666"}, {"666666", "GGGGGG", "318265"}}) {
                    confirm(step2, wrong[0], wrong[1], wrong[2]);
                    assertTrue("no refusal shown", Taps.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                            && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Invalid verification code")));
                    ShadowDialog.getLatestDialog().dismiss();
                    assertFalse(step2.isFinishing());
                }
            }
            confirm(step2, "666666", "gGgGgG", "666666");
            // finance/withdraw is answered with the withdrawal's own id, and step 2 closes the flow.
            assertTrue(Taps.await(step2::isFinishing));
            String body = sent.get(sent.size() - 1);
            assertEquals(row[0], Taps.field(body, "withdraw_amount"));
            assertEquals(row[1], Taps.field(body, "withdraw_address"));
            assertEquals("666666", Taps.field(body, "pin"));
            assertEquals("gGgGgG", Taps.field(body, "email_pin"));
            assertEquals("666666", Taps.field(body, "sms_pin"));
            assertEquals(Activity.RESULT_OK, shadowOf(step2).getResultCode());
            Taps.stopRecording();
        }
        // The fund history, opened as the wallet's history icon opens it, lists both on its withdraw tab; each row opens
        // its own withdrawal, waiting for its email confirmation: the amount, the fee, what is received, and the address.
        ActivityController<HistoryActivity> history = Robolectric.buildActivity(HistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class)
                .putExtra("KEY_NAVIGATION", new HistoryNavigationContract(null, null, null, null, null, null, null, null, null, 511, null).toJSON())).setup();
        ((ViewPager2) history.get().findViewById(id.co.alrozo.history.R.id.vpTrxHistory)).setCurrentItem(1, false);
        View list = history.get().getSupportFragmentManager().getFragments().get(1).requireView().findViewById(id.co.alrozo.history.R.id.rvTrxHistory);
        for (String[] row : rows) {
            ActivityController<CoinTransactionActivity> detail = opened(history.get(), list, row[0]);
            assertTrue(text(detail.get(), id.co.alrozo.R.id.tvValueCoin), text(detail.get(), id.co.alrozo.R.id.tvValueCoin).contains(row[2]));
            assertEquals(row[1], text(detail.get(), id.co.alrozo.R.id.tvAddressReceiverValue));
            assertEquals("Waiting for email confirmation", text(detail.get(), id.co.alrozo.R.id.tvStatus));
            detail.pause().stop().destroy();
        }
        // The second cancelled from its detail (withdraw/rupiah/cancel) and confirmed: opened again it is cancelled, the first still waits.
        ActivityController<CoinTransactionActivity> cancelled = opened(history.get(), list, rows[1][0]);
        Taps.click(cancelled.get().findViewById(id.co.alrozo.R.id.btnCancel));
        Taps.click(Taps.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cancelled.get().getString(id.co.alrozo.history.R.string.yes)));
        assertTrue(Taps.await(cancelled.get()::isFinishing));
        cancelled.pause().stop().destroy();
        String[] statuses = {"Waiting for email confirmation", "Cancelled"};
        for (int i = 0; i < rows.length; i++) {
            ActivityController<CoinTransactionActivity> detail = opened(history.get(), list, rows[i][0]);
            assertEquals(statuses[i], text(detail.get(), id.co.alrozo.R.id.tvStatus));
            detail.pause().stop().destroy();
        }
        history.pause().stop().destroy();
    }

    /** The withdrawal of this amount opened from the fund history's list, once its detail is answered. */
    private static ActivityController<CoinTransactionActivity> opened(Activity history, View list, String amount) throws InterruptedException {
        assertTrue(amount, Taps.await(() -> Taps.withText(list, amount) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tapClickable(Taps.withText(list, amount));
        ActivityController<CoinTransactionActivity> detail = Robolectric.buildActivity(CoinTransactionActivity.class,
                shadowOf(history).getNextStartedActivity()).setup();
        assertTrue(amount, Taps.await(() -> text(detail.get(), id.co.alrozo.R.id.tvCoinName).contains(amount)));
        return detail;
    }

    private static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    @After
    public void stopRecording() {
        Taps.stopRecording();
        MockEndpoints.INSTANCE.getEditedAddresses().clear();
    }

    @Test
    public void aWhitelistedAddressIsConfirmedByFingerprintNotThePin() throws Exception {
        Taps.signIn(session -> session.setBiometricEnabled(true));
        // Fingerprint on in the app's security settings.
        RuntimeEnvironment.getApplication().getSharedPreferences("additional_data", Context.MODE_PRIVATE).edit()
                .putString("SHARED_PREF_KEY_BIOMETRIC_ACTIVE", "true").commit();
        // The book's second BTC address (saved-address-withdraw.json's 92) whitelisted, as finance/post-saved-address keeps it.
        MockEndpoints.INSTANCE.getEditedAddresses().put("92", Map.of("id", "92", "label", "Exchange deposit", "is_whitelist", "true"));
        CoinWDStep2Activity step2 = open("0.05", "bc1q8c6fshw2dlwun7ekn9qwf37cu2rn755upcp6el");
        View withdraw = step2.findViewById(R.id.btnWithdraw);
        assertTrue(withdraw.isEnabled());
        Taps.click(withdraw);
        // finance/check-whitelist-coin-address: whitelisted (before: the check failed and the PIN was asked).
        assertEquals("id.co.alrozo.feature.auth.ui.biometric.VerifyBiometricActivity", next(step2).getComponent().getClassName());
    }

    @Test
    public void theReceivedAmountIsTheAmountLessTheFee() {
        session("session-token");
        CoinWDStep2Activity step2 = open("0.2345");
        assertEquals(step2.getString(R.string.buy_sell_detail_trx_amount_coin, "0.234", "btc"),
                ((TextView) step2.findViewById(R.id.tvValueCoin)).getText().toString());
    }

    @Test
    public void theMemoIsShownOnlyForACoinThatTakesOne() throws Exception {
        session("session-token");
        // BTC, which takes no memo: its network, and no memo (before: the memo's texts stood beside llMemo, shown though it was hidden).
        CoinWDStep2Activity btc = open();
        assertEquals("Bitcoin", text(Taps.onScreen(btc.findViewById(R.id.tvNetworkName))));
        assertFalse("BTC's memo label is shown", btc.findViewById(R.id.tvMemoFieldName).isShown());
        assertFalse("BTC's memo is shown", btc.findViewById(R.id.tvMemoValue).isShown());
        // XRP to an address with its destination tag, as step 1 opens step 2 for a coin that requires a memo.
        FundUseCase.INSTANCE.getPnlAlias().setValue(new Gson().fromJson(
                "{\"name\":\"XRP\",\"unit\":\"xrp\",\"available\":\"120\"}", AssetDetailModel.class));
        CoinWDStep2Activity xrp = Robolectric.buildActivity(CoinWDStep2Activity.class, new Intent(RuntimeEnvironment.getApplication(), CoinWDStep2Activity.class)
                .putExtra("coin_name", "xrp").putExtra("img", "").putExtra("method_wd", "address")
                .putExtra("WITHDRAW_CONFIRMATION_NETWORK", "XRP Ledger").putExtra("WITHDRAW_CONFIRMATION_NETWORK_ID", "xrp")
                .putExtra("WITHDRAW_CONFIRMATION_ADDRESS_RECIPIENT", "rHb9CJAWyB4rj91VRWn96DkukG4bwdtyTh")
                .putExtra("WITHDRAW_CONFIRMATION_AMOUNT", "25").putExtra("WITHDRAW_CONFIRMATION_ADMIN_FEE", 0.25)
                .putExtra("WITHDRAW_CONFIRMATION_IS_MEMO_REQUIRE", true).putExtra("WITHDRAW_CONFIRMATION_MEMO_FIELD_NAME", "Destination tag")
                .putExtra("WITHDRAW_CONFIRMATION_MEMO", "104857")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("XRP Ledger", text(Taps.onScreen(xrp.findViewById(R.id.tvNetworkName))));
        assertEquals("Destination tag", text(Taps.onScreen(xrp.findViewById(R.id.tvMemoFieldName))));
        assertEquals("104857", text(Taps.onScreen(xrp.findViewById(R.id.tvMemoValue))));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aSignedOutUserIsToldToLogInAgainAndNothingIsSent() throws Exception {
        session(null);
        CoinWDStep2Activity step2 = open();
        step2.findViewById(R.id.btnWithdraw).performClick();
        assertTrue(shows(step2.getWindow().getDecorView(), "Please relogin"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(step2).getNextStartedActivity());
        assertFalse(step2.isFinishing());
    }
}
