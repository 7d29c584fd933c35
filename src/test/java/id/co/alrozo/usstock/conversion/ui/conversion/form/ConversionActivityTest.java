package id.co.alrozo.usstock.conversion.ui.conversion.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.edittexts.CustomCurrencyEditText;
import id.co.alrozo.usstock.common.component.asset_percentage.StockPercentageComponent;
import id.co.alrozo.usstock.conversion.ui.conversion.confirmation.ConfirmationConversionActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rupiah to dollars: a share of the balance is estimated at the mock backend's rate, then goes on to confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ConversionActivityTest {
    @Test
    public void halfTheBalanceIsEstimatedAtTheBuyRateAndConfirmed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversionActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"asset\":\"IDR_TO_USD\",\"amount\":\"1000000\",\"price\":\"100.0\"}");
        ConversionActivity activity = Robolectric.buildActivity(ConversionActivity.class, intent).setup().get();
        // The rate and the limits come back from the mock backend on OkHttp's threads.
        for (int wait = 0; wait < 20; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        StockPercentageComponent shares = activity.findViewById(R.id.spcAssetPercentage);
        shares.getItems().get(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 50% of 1,000,000 rupiah at 16,000 a dollar, cut to cents.
        assertEquals("31.25", ((CustomCurrencyEditText) activity.findViewById(R.id.etSecondInput)).getText());
        activity.findViewById(R.id.btnNext).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.usstock.conversion.ui.conversion.confirmation.ConfirmationConversionActivity",
                next.getComponent().getClassName());
        assertEquals("500000", next.getStringExtra("amount_input"));
        assertEquals(101, next.getIntExtra("type_conversion", 0));
    }

    @Test
    public void aTypedAmountIsConfirmedWithItsEstimateSubmittedAndItsResultShown() throws Exception {
        Taps.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversionActivity.class)
                .putExtra("KEY_NAVIGATION", "{\"asset\":\"IDR_TO_USD\",\"amount\":\"1000000\",\"price\":\"100.0\"}");
        ConversionActivity activity = Robolectric.buildActivity(ConversionActivity.class, intent).setup().get();
        CustomCurrencyEditText amount = activity.findViewById(R.id.etFirstInput);
        // The rate and the limits (min Rp10,000) are in: a later one would clear the typed amount.
        assertTrue(Taps.await(() -> ((TextView) activity.findViewById(R.id.tvRate)).getText().toString().contains("16")
                && String.valueOf(amount.getBinding().etValue.getHint()).contains("10")));
        amount.setText("250000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btnNext).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // 250,000 rupiah at 16,000 a dollar, cut to cents.
        assertEquals("15.62", next.getStringExtra("est_receive_amount"));

        ConfirmationConversionActivity confirm = Robolectric.buildActivity(ConfirmationConversionActivity.class, next).setup().get();
        assertEquals("$15.62", ((TextView) confirm.findViewById(R.id.tvTotalReceiveFund)).getText().toString());
        Taps.click(confirm.findViewById(R.id.btnSubmit));
        // The mock backend takes the conversion (POST api/v1/convert) and the result follows.
        assertTrue(Taps.await(() -> shadowOf(confirm).peekNextStartedActivity() != null));
        assertEquals("id.co.alrozo.usstock.conversion.ui.conversion.result.ConversionResultActivity",
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }
}
