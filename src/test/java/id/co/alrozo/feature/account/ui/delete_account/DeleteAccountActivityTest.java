/*
 * Drives the first deletion screen with a signed-in session and a cached balance that is written
 * before open in both tests. Each test lets the mock backend's reasons load through settle, picks
 * the first reason from the dialog list, taps delete and checks the outcome. The cached BTC
 * estimation picks the branch: 0.5 leads to the confirmation screen carrying the reason and closes
 * this one, while 1.2 starts nothing, shows the remaining-assets warning and leaves the screen
 * open.
 */
package id.co.alrozo.feature.account.ui.delete_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.R;

import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Deleting the account, first step: a reason from the server's list is picked, and the user's assets decide whether the confirmation follows or a warning comes first. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {
    @Before
    public void signedIn() {
        // Runs before every test, so a session exists before open builds the activity.
        Taps.signIn();
    }

    /** The balance the wallet screens cache, as they store it. */
    private static void cachedBtcEstimation(String btc) {
        // commit writes synchronously, unlike apply, so the value is stored before the activity is
        // built right after; the JSON holds only btc_estimation, as a string.
        RuntimeEnvironment.getApplication().getSharedPreferences("cache_data", Context.MODE_PRIVATE).edit()
                .putString("SHARED_PREF_KEY_FINANCE_BALANCE", "{\"btc_estimation\":\"" + btc + "\"}").commit();
    }

    /**
     * Advances the main looper's clock by 500 ms and then sleeps 100 ms, six times: three seconds
     * of looper time and about 0.6 s of wall time, so responses from background threads get posted
     * and then run on the main thread.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }

    /** The screen with the reasons of the mock backend (text-delete-acount-confirm.json) loaded. */
    private static DeleteAccountActivity open() throws InterruptedException {
        // setup takes the activity through create, start and resume before settle waits for the
        // reasons.
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Opens the reason list and picks its first row. */
    private static void pickFirstReason(DeleteAccountActivity activity) throws InterruptedException {
        // The reasons open as a dialog, which getLatestDialog then finds once settle has let it
        // show.
        activity.findViewById(R.id.tvSpinner).performClick();
        settle();
        Dialog list = ShadowDialog.getLatestDialog();
        // The list is found by type, searching the dialog's whole window.
        RecyclerView rows = findRecycler(list.getWindow().getDecorView());
        // Measuring at 1080 wide and at most 1920 high and then laying out makes the RecyclerView
        // bind its rows, so getChildAt(0) has a row to click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        settle();
    }

    /**
     * Depth-first in child order: returns the first RecyclerView found, or null when the tree
     * holds none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aPickedReasonWithLittleLeftGoesOnToTheConfirmationWithThatReason() throws Exception {
        // 0.5 is below the one-bitcoin line that the other test crosses, so no warning should
        // come.
        cachedBtcEstimation("0.5");
        DeleteAccountActivity activity = open();
        // Delete stays off until a reason is picked.
        assertFalse(activity.findViewById(R.id.btnDeleteAccount).isEnabled());
        pickFirstReason(activity);
        // The label and the extra sent on are checked separately, as they hold different values in
        // the mock data.
        assertEquals("1000", ((TextView) activity.findViewById(R.id.tvSpinner)).getText().toString());
        assertTrue(activity.findViewById(R.id.btnDeleteAccount).isEnabled());
        activity.findViewById(R.id.btnDeleteAccount).performClick();
        settle();
        // Read from the application's shadow, which records activities started from any context.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeleteAccountConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"reason\":\"sample\"}", next.getStringExtra("KEY_NAVIGATION"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aUserWithOneBitcoinOrMoreLeftIsWarnedFirstAndStays() throws Exception {
        // 1.2 is at least one bitcoin, so the warning takes the place of the next screen.
        cachedBtcEstimation("1.2");
        DeleteAccountActivity activity = open();
        pickFirstReason(activity);
        activity.findViewById(R.id.btnDeleteAccount).performClick();
        settle();
        // Null means nothing was started: the warning comes first and the user is not sent on.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.delete_account_remaining_assets_warning_title)));
        assertFalse(activity.isFinishing());
    }

    /**
     * True when Taps.withText finds a view with that text under the given view.
     */
    private static boolean shows(View view, String text) {
        return Taps.withText(view, text) != null;
    }
}
