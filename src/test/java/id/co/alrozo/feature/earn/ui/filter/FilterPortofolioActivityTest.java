/*
 * Robolectric tests that drive the filter screen through its real views. The open helper builds
 * the screen with a coin, unit and status, then lets a second pass on the main looper so the first
 * tap counts, and the applied helper taps submit and returns the result intent. Each test changes
 * the form (a radio, the reset button or a coin picked from the coin list) and then checks the
 * three extras handed back under the same keys the screen was opened with.
 */
package id.co.alrozo.feature.earn.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import id.co.alrozo.earn.R;
import id.co.alrozo.feature.earn.ui.filter.coinlist.CoinListActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The portfolio filter: it opens on the portfolio's coin and status, and applying hands back the chosen ones; a coin picked from the coin list is the one applied; "All" is handed back as no filter. */
@RunWith(RobolectricTestRunner.class)
public class FilterPortofolioActivityTest {

    /** Opened as the portfolio tab opens it, with its coin, the coin's unit and the status. */
    private static FilterPortofolioActivity open(String status) {
        // The coin key carries lower-case "btc" and the asset key upper-case "BTC", so the tests
        // can tell which extra ends up where; the label tvAssetType shows the asset one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterPortofolioActivity.class)
                .putExtra("selected_coin", "btc").putExtra("selected_coin_asset", "BTC").putExtra("filter_status", status);
        FilterPortofolioActivity activity = Robolectric.buildActivity(FilterPortofolioActivity.class, intent).setup().get();
        // The buttons ignore taps within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * The tap is handled at once, so by the next line the screen must have finished with
     * RESULT_OK; the tests then only need to check the extras.
     */
    private static Intent applied(FilterPortofolioActivity activity) {
        activity.findViewById(R.id.btnSubmit).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void aChosenStatusIsAppliedWithTheCoin() {
        // Opening on "Bonding" and then picking Earning means the handed-back status comes from
        // the tap, not from the opening extra.
        FilterPortofolioActivity activity = open("Bonding");
        assertTrue(((RadioButton) activity.findViewById(R.id.rbItemBonding)).isChecked());
        assertEquals("BTC", ((TextView) activity.findViewById(R.id.tvAssetType)).getText().toString());

        ((RadioButton) activity.findViewById(R.id.rbItemEarning)).performClick();
        Intent result = applied(activity);
        assertEquals("Earning", result.getStringExtra("filter_status"));
        assertEquals("btc", result.getStringExtra("selected_coin"));
        assertEquals("BTC", result.getStringExtra("selected_coin_asset"));
    }

    @Test
    public void resettingAppliesAllCoinsAndStatusesAsNoFilter() {
        // Opening on "Finish" rather than "All" makes the reset a real change that the All radio
        // then shows.
        FilterPortofolioActivity activity = open("Finish");
        activity.findViewById(R.id.btnReset).performClick();
        assertTrue(((RadioButton) activity.findViewById(R.id.rbItemAll)).isChecked());
        Intent result = applied(activity);
        assertNull(result.getStringExtra("filter_status"));
        assertNull(result.getStringExtra("selected_coin"));
        assertNull(result.getStringExtra("selected_coin_asset"));
    }

    @Test
    public void aCoinPickedFromTheCoinListIsApplied() {
        FilterPortofolioActivity activity = open("Earning");
        activity.findViewById(R.id.tvAssetType).performClick();
        // The filter passes its current coin, "btc", to the picker as coin_name.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CoinListActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("btc", picker.getStringExtra("coin_name"));

        // The coin list hands back the tapped coin, as CoinListActivityTest checks.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("coin_asset", "eth").putExtra("coin_name", "ETH"));
        // The result callback runs on the main looper, so the label is only updated after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("eth", ((TextView) activity.findViewById(R.id.tvAssetType)).getText().toString());
        // The tap on the coin label counts as the last tap, so submit needs another second first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent result = applied(activity);
        // The extras swap keys: the picker's coin_name "ETH" becomes selected_coin and its
        // coin_asset "eth" becomes selected_coin_asset, while the status opened with stays.
        assertEquals("ETH", result.getStringExtra("selected_coin"));
        assertEquals("eth", result.getStringExtra("selected_coin_asset"));
        assertEquals("Earning", result.getStringExtra("filter_status"));
    }
}
