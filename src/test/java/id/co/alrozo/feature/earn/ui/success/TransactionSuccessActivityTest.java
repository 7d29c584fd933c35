/*
 * Robolectric tests that build TransactionSuccessActivity from an unstaking intent, idle the main
 * looper past the button's tap guard, and then check the shown texts and what the portfolio button
 * does. The open helper's from_asset_detail flag decides whether a click starts EarnActivity
 * before finishing or only finishes.
 */
package id.co.alrozo.feature.earn.ui.success;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import contract.EarnNavigationContract;

import com.google.gson.Gson;

import id.co.alrozo.earn.R;
import id.co.alrozo.feature.earn.ui.EarnActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A finished unstaking: the coin and amount are shown, and "show portfolio" returns to earn's portfolio tab, or only closes when the user came from the asset detail. */
@RunWith(RobolectricTestRunner.class)
public class TransactionSuccessActivityTest {

    /** Opened as the unstaking screen opens it after the request succeeds. */
    private static TransactionSuccessActivity open(boolean fromAssetDetail) {
        // view_type selects the unstaking header, while unit, unit_desc and amount feed the coin
        // line and the amount line that the first test reads back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionSuccessActivity.class)
                .putExtra("view_type", "type_unstaking").putExtra("image_url", "").putExtra("unit", "BTC")
                .putExtra("unit_desc", "Bitcoin").putExtra("amount", "0.01").putExtra("from_asset_detail", fromAssetDetail);
        // setup() drives create, start, resume and visible, so the layout is inflated before any
        // findViewById.
        TransactionSuccessActivity activity = Robolectric.buildActivity(TransactionSuccessActivity.class, intent).setup().get();
        // The button ignores taps within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * The cast assumes the id names a TextView; any other view type throws ClassCastException.
     */
    private static String text(TransactionSuccessActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theUnstakedCoinIsShownAndShowPortfolioOpensEarnsPortfolioTab() {
        TransactionSuccessActivity activity = open(false);
        assertEquals(activity.getString(R.string.txt_transaction_unstaking_success), text(activity, R.id.tvHeader));
        // Worked example: unit_desc Bitcoin and unit BTC give "Bitcoin (BTC)", and amount 0.01
        // with unit BTC gives "0.01 BTC".
        assertEquals("Bitcoin (BTC)", text(activity, R.id.tvCoinInfo));
        assertEquals("0.01 BTC", text(activity, R.id.tvValueAmountTransaction));

        activity.findViewById(R.id.btnShowPortfolio).performClick();
        // The shadow returns the recorded start intent and returns null when none was started,
        // which the asset-detail test asserts.
        Intent earn = shadowOf(activity).getNextStartedActivity();
        assertEquals(EarnActivity.class.getName(), earn.getComponent().getClassName());
        // The contract travels as JSON under KEY_NAVIGATION, so Gson parses it back before
        // callFrom and tabIndex are read.
        EarnNavigationContract navigation = new Gson().fromJson(earn.getStringExtra("KEY_NAVIGATION"), EarnNavigationContract.class);
        assertEquals("transaction_success", navigation.getCallFrom());
        assertEquals(1, navigation.getTabIndex());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromTheAssetDetailTheButtonOnlyCloses() {
        TransactionSuccessActivity activity = open(true);
        // With the flag true, the same button carries the dismiss label instead.
        assertEquals(activity.getString(R.string.txt_transaction_button_dismiss), text(activity, R.id.btnShowPortfolio));
        activity.findViewById(R.id.btnShowPortfolio).performClick();
        // Both paths finish the activity; only the flag decides whether EarnActivity is started
        // first.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
