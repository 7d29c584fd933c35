package id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.auth.model.LoginState;
import app.fund.FundUseCase;
import app.signin.SignInRepository;
import app.status.model.AssetDetailModel;

import com.google.gson.Gson;

import id.co.alrozo.wd_coin.R;

import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Crypto withdraw, step 2: the amount received is the amount less the fee; the withdrawal is confirmed with the PIN and a second factor, sent, and closes the flow; a signed-out user is told to log in again. */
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinWDStep2Activity.class)
                .putExtra("coin_name", "btc").putExtra("img", "").putExtra("method_wd", "address")
                .putExtra("WITHDRAW_CONFIRMATION_NETWORK", "Bitcoin").putExtra("WITHDRAW_CONFIRMATION_NETWORK_ID", "btc")
                .putExtra("WITHDRAW_CONFIRMATION_ADDRESS_RECIPIENT", "bc1qxy2kgdygjrsqtzq2n0yrf2493p83kkfjhx0wlh")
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

    private static boolean shows(View view, String text) {
        return Taps.withText(view, text) != null;
    }

    @Test
    public void aWithdrawalConfirmedWithPinAndSecondFactorIsSentAndClosesTheFlow() throws Exception {
        session("session-token");
        CoinWDStep2Activity step2 = open();
        step2.findViewById(R.id.btnWithdraw).performClick();
        // The address is checked first; then the PIN is asked for.
        Intent pin = next(step2);
        assertEquals("id.co.alrozo.feature.auth.ui.pin.PinActivity", pin.getComponent().getClassName());
        assertEquals("callback", pin.getStringExtra("called_from"));
        shadowOf(step2).receiveResult(pin, Activity.RESULT_OK, new Intent().putExtra("KEY_NAME_PIN_CALLBACK", "123456"));
        assertEquals("123456", step2.getPin());
        Intent verification = next(step2);
        assertEquals("id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationActivity",
                verification.getComponent().getClassName());
        shadowOf(step2).receiveResult(verification, Activity.RESULT_OK,
                new Intent().putExtra("value", "{\"items\":[{\"key\":\"email_code\",\"value\":\"246810\"}]}"));
        // The mock backend answers the withdrawal with its transaction id.
        for (int wait = 0; wait < 40 && !step2.isFinishing(); wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        assertEquals("246810", step2.getTwoFactorData().get("email_code"));
        assertEquals(Activity.RESULT_OK, shadowOf(step2).getResultCode());
        assertTrue(step2.isFinishing());
    }

    @Test
    public void theReceivedAmountIsTheAmountLessTheFee() {
        session("session-token");
        CoinWDStep2Activity step2 = open("0.2345");
        assertEquals(step2.getString(R.string.buy_sell_detail_trx_amount_coin, "0.234", "btc"),
                ((TextView) step2.findViewById(R.id.tvValueCoin)).getText().toString());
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
