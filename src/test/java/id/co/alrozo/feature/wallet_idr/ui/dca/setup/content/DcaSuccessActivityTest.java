/*
 * Robolectric tests open the DCA success screen with a plan's id, coin name, monthly amount and
 * frequency as extras, and open() signs in and builds the activity before each test. One test
 * checks the shown texts and that See detail finishes with RESULT_OK and the plan id. The other
 * checks that Back finishes with a refresh flag and no plan id.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.setup.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import id.co.alrozo.Taps;
import id.co.alrozo.wallet_idr.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The end of a DCA setup: the plan's coin and monthly amount, then its detail or back to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class DcaSuccessActivityTest {
    private DcaSuccessActivity activity;

    /** Opened as the setup's confirmation opens it (DcaSuccessLaunchAction). */
    @Before
    public void open() {
        Taps.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DcaSuccessActivity.class)
                .putExtra("KEY_DCA_ID", 42).putExtra("KEY_DCA_COIN_NAME_TITLE", "Bitcoin")
                .putExtra("KEY_DCA_MONTHLY_INVESTMENT_AMOUNT", 500000).putExtra("KEY_DCA_COIN_IMAGE", "")
                .putExtra("KEY_DCA_FREQUENCY", "Monthly");
        // setup() brings the activity to resumed, so the views already hold the extras' values
        // when each test starts.
        activity = Robolectric.buildActivity(DcaSuccessActivity.class, intent).setup().get();
        // The buttons take taps a second after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsThePlanAndSeeDetailReturnsItsId() {
        assertEquals("Bitcoin", ((TextView) activity.findViewById(R.id.tvCoinName)).getText().toString());
        String amount = ((TextView) activity.findViewById(R.id.tvAmount)).getText().toString();
        // The amount 500000 keeps the digits 500 whatever the grouping, e.g. 500.000 as the setup
        // screen shows amounts, and the frequency extra must appear in the same text.
        assertTrue(amount, amount.contains("500") && amount.contains("Monthly"));
        // The line must end with the currency and then the frequency, with no investment wording
        // added to it.
        assertTrue(amount, amount.endsWith(" IDR Monthly") && !amount.contains("nvestment"));
        assertEquals("Your DCA plan is set up", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // See detail, on screen and in words (before: an empty row, 0 high).
        View detail = Taps.onScreen(activity.findViewById(R.id.btnSeeDetail));
        // The button must contain a view whose entire text is the detail tab's title string.
        assertNotNull(Taps.withExactText(detail, activity.getString(R.string.title_tab_detail_investment)));
        Taps.click(detail);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The plan id 42 from the extras comes back unchanged in the result intent.
        assertEquals(42, shadowOf(activity).getResultIntent().getIntExtra("KEY_DCA_ID", 0));
    }

    @Test
    public void backAsksTheDashboardToRefresh() {
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("KEY_IS_REFRESH", false));
        // Back's result carries only the refresh flag; unlike See detail, it does not pass on the
        // plan id 42.
        assertFalse(result.hasExtra("KEY_DCA_ID"));
    }
}
