package id.co.alrozo.feature.trade.lite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import contract.TradeNavigationContract;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.feature.trade.lite.ui.confirmation.ConfirmationValleVexFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The lite trade of a pair: a share of the rupiah balance of the trade answer fills the buy amount and goes on to the confirmation, and a buy under the minimum is refused. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that the whole keypad under the amount is laid out.
@Config(qualifiers = "h1600dp")
public class ValleVexActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    private static String digits(ValleVexActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().replaceAll("[^0-9]", "");
    }

    /** Opened as the market detail's buy button opens it, once the trade answer is shown. */
    private static ValleVexActivity openBuy() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValleVexActivity.class)
                .putExtra("KEY_NAVIGATION", new TradeNavigationContract("btc_idr", "Buy", null).toJSON());
        ValleVexActivity activity = Robolectric.buildActivity(ValleVexActivity.class, intent).setup().get();
        // trade.json: a rupiah (market) balance of 10000000.
        assertTrue(Taps.await(() -> digits(activity, R.id.tvHeaderBalance).equals("10000000")));
        return activity;
    }

    /** A key of the screen's keypad: positions 0-8 are 1-9, 10 is 0. */
    private static void key(ValleVexActivity activity, int position) {
        RecyclerView keypad = activity.findViewById(R.id.rvKeyboard);
        keypad.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aQuarterOfTheBalanceFillsTheBuyAndGoesOnToTheConfirmation() throws Exception {
        ValleVexActivity activity = openBuy();
        assertFalse(activity.findViewById(R.id.btnNext).isEnabled());

        activity.findViewById(R.id.tv25Percent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(digits(activity, R.id.tvIdrAmount).equals("2500000"));
        assertTrue(activity.findViewById(R.id.btnNext).isEnabled());

        activity.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fcvValleVex) instanceof ConfirmationValleVexFragment);
    }

    @Test
    public void aBuyUnderTheMinimumIsRefusedWithTheMinimum() throws Exception {
        ValleVexActivity activity = openBuy();
        key(activity, 4);
        key(activity, 10);
        key(activity, 10);
        assertEquals("500", digits(activity, R.id.tvIdrAmount));
        activity.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // trade.json: a minimum of 10000 rupiah.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvError).getVisibility());
        assertTrue(digits(activity, R.id.tvError).startsWith("10000"));
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.fcvValleVex) instanceof ConfirmationValleVexFragment);
    }
}
