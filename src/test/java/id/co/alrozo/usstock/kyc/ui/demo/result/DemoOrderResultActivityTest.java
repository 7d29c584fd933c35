/*
 * Builds the demo order's result screen straight from a navigation intent that carries a
 * DemoOrderResultContract for an AAPL buy marked as not filled. It then reads the title, the
 * estimate label, the pending icon, the share estimate and the stock name, and checks that tapping
 * "continue" finishes the screen with RESULT_OK. That result is what the demo confirmation passes
 * on to the demo.
 */
package id.co.alrozo.usstock.kyc.ui.demo.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.navigation.DemoOrderResultContract;
import app.navigation2.NavigationHelper;

import id.co.alrozo.Taps;
import id.co.alrozo.usstock_kyc.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The demo order's result: an unfilled demo buy shows as pending with its estimated shares, and "continue" goes on with the demo. */
@RunWith(RobolectricTestRunner.class)
public class DemoOrderResultActivityTest {
    /**
     * Runs before each test, so the result screen is created with a signed-in session already in
     * place.
     */
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @Test
    public void anUnfilledDemoBuyShowsPendingAndContinueClosesIt() {
        // As the demo confirmation opens it when the order is not filled in time.
        Intent intent = NavigationHelper.createModelIntent(RuntimeEnvironment.getApplication(),
                "id.co.alrozo.usstock.kyc.ui.demo.result.DemoOrderResultActivity",
                new DemoOrderResultContract("AAPL", "Apple Inc. (AAPL)", null, "buy", "0.5", null, false).toJSON());
        // setup() takes the activity through create, start and resume, so its views are bound and
        // laid out before they are read.
        DemoOrderResultActivity activity = Robolectric.buildActivity(DemoOrderResultActivity.class, intent).setup().get();
        // Drains the main looper's queued tasks, so whatever the screen posts while binding the
        // contract has run before its texts are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(id.co.alrozo.trade.R.string.order_will_be_processed_when_the_market_is_open),
                ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(activity.getString(id.co.alrozo.trade.R.string.est_received_amount),
                ((TextView) activity.findViewById(R.id.tvReceivedAmountLabel)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivPending).getVisibility());
        // The contract's amount "0.5" is shown with " Shares" after it.
        assertEquals("0.5 Shares", ((TextView) activity.findViewById(R.id.tvEstTotal)).getText().toString());
        // The shown name is the contract's second argument as given, not the symbol "AAPL".
        assertEquals("Apple Inc. (AAPL)", ((TextView) activity.findViewById(R.id.tvStockName)).getText().toString());
        TextView next = activity.findViewById(R.id.btnOpenOrder);
        assertEquals(activity.getString(id.co.alrozo.R.string.general_continue), next.getText().toString());

        // Lets a second pass on the looper clock before the tap, as the other screens' tests do
        // before their taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // performClick calls the button's listener directly, without going through a touch event.
        next.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
