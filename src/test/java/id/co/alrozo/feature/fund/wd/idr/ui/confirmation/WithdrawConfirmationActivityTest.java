package id.co.alrozo.feature.fund.wd.idr.ui.confirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import id.co.alrozo.Taps;
import id.co.alrozo.wd_idr.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import withdraw3.WithdrawConfirmationModel;

/** Confirming a rupiah withdraw: the backend's figures are shown (an SMS fee with its label and the way to do without it), and Withdraw asks for the PIN for this amount and account. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawConfirmationActivityTest {
    @Test
    public void showsTheFiguresAndWithdrawAsksForThePin() {
        Taps.signIn();
        // As the rupiah-withdraw screen opens it once withdraw/rupiah/confirmation has answered.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawConfirmationActivity.class)
                .putExtra("withdraw_account_id", "1")
                .putExtra("model_confirmation", new WithdrawConfirmationModel("100000", "BCA 1234567890", "6500", "0", "93500"))
                .putExtra("wd_account_type", "bank").putExtra("key_withdraw_amount", "100000")
                .putExtra("is_whitelisted", "false");
        WithdrawConfirmationActivity activity = Robolectric.buildActivity(WithdrawConfirmationActivity.class, intent).setup().get();
        String total = ((TextView) activity.findViewById(R.id.tvTotalWithdraw)).getText().toString();
        String received = ((TextView) activity.findViewById(R.id.tvReceivedAmountValue)).getText().toString();
        assertTrue(total, total.contains("100"));
        assertTrue(received, received.contains("93"));
        assertEquals("BCA 1234567890", ((TextView) activity.findViewById(R.id.tvWithdrawDestinationValue)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvServiceFeeValue).getVisibility());
        // A zero SMS fee hides its row.
        assertEquals(View.GONE, activity.findViewById(R.id.tvSmsFeeValue).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(activity.findViewById(R.id.buttonSubmit)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent pin = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.auth.ui.pin.PinActivity", pin.getComponent().getClassName());
        assertEquals("wd_idr", pin.getStringExtra("wd_type"));
        assertEquals("100000", pin.getStringExtra("withdraw_amount"));
        assertEquals("1", pin.getStringExtra("withdraw_account_id"));

        // A fee of 2.500: its row and the way to do without it read as words (before: "Sms fee label", "GAuth activation").
        Intent fee = new Intent(intent).putExtra("model_confirmation", new WithdrawConfirmationModel("100000", "BCA 1234567890", "6500", "2500", "91000"));
        WithdrawConfirmationActivity withFee = Robolectric.buildActivity(WithdrawConfirmationActivity.class, fee).setup().get();
        assertEquals(View.VISIBLE, withFee.findViewById(R.id.tvSmsFeeValue).getVisibility());
        assertEquals("SMS fee", ((TextView) withFee.findViewById(R.id.tvSmsFeeLabel)).getText().toString());
        assertEquals("Turn on Google Authenticator to withdraw without the SMS fee", ((TextView) withFee.findViewById(R.id.tvGAuthActivation)).getText().toString());
        // Submit below them is still reached on screen and asks for the PIN (before: the column did not scroll, and Submit was 0 high below it).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(withFee.findViewById(R.id.buttonSubmit)));
        assertEquals("id.co.alrozo.feature.auth.ui.pin.PinActivity", shadowOf(withFee).getNextStartedActivity().getComponent().getClassName());
        withFee.finish();
    }
}
