package id.co.alrozo.feature.wallet_idr.ui.dca.setup.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import id.co.alrozo.Taps;
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity;
import id.co.alrozo.wallet_idr.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Setting up a DCA plan from the dashboard: a typed amount and a picked frequency, from the first
 * start day offered, are confirmed and sent, and the success screen gets the plan.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupDcaActivityTest {
    private ActivityController<DcaDashboardActivity> dashboard;
    private ActivityController<SetupDcaActivity> screen;

    /**
     * The screens observe process-wide state; one left open would get the next test's updates. The
     * dashboard closes as its back arrow does, dropping the registration config it keeps.
     */
    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
        if (dashboard != null) {
            dashboard.get().finishActivity();
            dashboard.pause().stop().destroy();
        }
    }

    /** A tap on a button that takes taps a second after the last one. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(view);
    }

    @Test
    public void aPlanOfATypedAmountAndAPickedFrequencyIsSentAndShown() throws Exception {
        Taps.signIn();
        DcaDashboardActivity home = (dashboard = Robolectric.buildActivity(DcaDashboardActivity.class).setup()).get();
        Thread.sleep(500);
        tap(home.findViewById(R.id.btnSetRecurring));
        assertTrue(Taps.await(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent setup = shadowOf(home).getNextStartedActivity();
        SetupDcaActivity activity = (screen = Robolectric.buildActivity(SetupDcaActivity.class, setup).setup()).get();
        // dca/registration-config: Bitcoin first, 100,000 to 50,000,000 rupiah, monthly or weekly.
        assertTrue(Taps.await(() -> ((TextView) activity.findViewById(R.id.tvCoinName)).getText().toString().contains("Bitcoin")));
        // The rupiah wallet to pay from (dca/payment-methods) shows the wallet's rupiah.
        assertTrue(Taps.await(() -> activity.getString(R.string.amount_idr, "10.000.000").contentEquals(((TextView) activity.findViewById(R.id.tvSaldo)).getText())));
        ((TextView) activity.findViewById(R.id.etAmount)).setText("250000");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.tvMonthlyInvestmentError).getVisibility());
        Taps.click(Taps.withExactText(activity.findViewById(R.id.rvTransactionFrequency), "Weekly"));
        Taps.click(activity.findViewById(R.id.cbAgree));
        tap(activity.findViewById(R.id.btnNext));

        // The rupiah wallet (dca/payment-methods) is linked, so the confirmation follows.
        View confirmation = activity.getSupportFragmentManager().findFragmentByTag("SetupDcaConfirmationFragment").requireView();
        assertTrue(((TextView) confirmation.findViewById(R.id.tvAmount)).getText().toString().replaceAll("[^0-9]", "").startsWith("250000"));
        assertEquals("Weekly", ((TextView) confirmation.findViewById(R.id.tvTransactionFrequency)).getText().toString());
        assertTrue(((TextView) confirmation.findViewById(R.id.tvStartDate)).getText().toString().matches(".*\\d{4}.*"));
        tap(confirmation.findViewById(R.id.btnNext));

        // dca/create is answered with plan 1 (dca-create.json).
        assertTrue(Taps.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(DcaSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(250000, success.getIntExtra("KEY_DCA_MONTHLY_INVESTMENT_AMOUNT", 0));
        assertEquals("Weekly", success.getStringExtra("KEY_DCA_FREQUENCY"));
        assertEquals(1, success.getIntExtra("KEY_DCA_ID", 0));
    }
}
