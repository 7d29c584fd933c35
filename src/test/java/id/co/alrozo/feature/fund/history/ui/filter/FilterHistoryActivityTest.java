/*
 * Drives FilterHistoryActivity under Robolectric. Each test builds a FilterInfo with a history
 * type and the "btc" asset, launches the activity with it through open, and lets the main looper
 * run. It then taps views and reads back either the result intent or the activity's own filter.
 * The helpers row and typeRow find a list row by its visible text. result checks for RESULT_OK
 * before it reads the FilterInfo stored under "KEY_FILTER_INFO". The tests share no state, and
 * each one opens its own activity.
 */
package id.co.alrozo.feature.fund.history.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.history4.FilterInfo;

import id.co.alrozo.Taps;
import id.co.alrozo.history.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The history filter: a tapped status is shown picked and a second tap unpicks it, a chosen status goes back to the list, reset gives back the default filter, and the asset row opens the asset picker. */
// A tall screen, so that the status list below the date picker is laid out.
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner.class)
public class FilterHistoryActivityTest {
    /** Opened as the withdraw history's filter icon opens it. */
    private static FilterHistoryActivity open(String historyType) {
        // The FilterInfo is all the activity is given; its history type picks the statuses and the
        // defaults, so "withdraw", "trade" and "deposit" lead to different expectations below.
        FilterInfo filter = new FilterInfo();
        filter.setHistoryType(historyType);
        filter.setAssetParamApi("btc");
        filter.setAssetDisplayName("btc");
        Intent intent = FilterHistoryActivity.IntentBuilder.buildIntent(RuntimeEnvironment.getApplication(), filter);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the looper is idled.
        FilterHistoryActivity activity = Robolectric.buildActivity(FilterHistoryActivity.class, intent).setup().get();
        // Running the main looper for one simulated second lets work posted to the main thread,
        // such as list binding, finish before any view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly; it
     * returns that TextView, not the row that holds it, or null when nothing matches.
     */
    private static View row(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so the first match in layout order is the one
            // returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of the list that shows the text, laid out afresh. */
    private static View typeRow(FilterHistoryActivity activity, String text) {
        // Fails early when no bound row shows the text, for example when the list was never laid
        // out.
        RecyclerView types = activity.findViewById(R.id.rvType);
        assertNotNull(Taps.withText(types, text));
        // The row returned is the RecyclerView's direct child, which is the view that takes clicks
        // and activation; it is looked up on each call because a click can make the adapter rebind
        // its children.
        for (int i = 0; i < types.getChildCount(); i++) {
            if (Taps.withText(types.getChildAt(i), text) != null) return types.getChildAt(i);
        }
        return null;
    }

    private static FilterInfo result(Activity activity) {
        // Fails unless the activity set RESULT_OK, so a cancelled or missing result is caught
        // before the extra is read.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The cast expects a FilterInfo under this key; if the extra is missing, the result is
        // null.
        return (FilterInfo) shadowOf(activity).getResultIntent().getSerializableExtra("KEY_FILTER_INFO");
    }

    @Test
    public void aChosenStatusIsAppliedAndHandedBack() {
        FilterHistoryActivity activity = open("withdraw");
        View submit = activity.findViewById(R.id.btnSubmit);
        // Submit stays disabled until a status is picked.
        assertFalse(submit.isEnabled());
        ViewGroup types = activity.findViewById(R.id.rvType);
        // Only rows that contain the "failed" label are clicked; row is used only to test for a
        // match.
        for (int i = 0; i < types.getChildCount(); i++) {
            if (row(types.getChildAt(i), activity.getString(R.string.history_status_failed)) != null) types.getChildAt(i).performClick();
        }
        assertTrue(submit.isEnabled());
        submit.performClick();
        FilterInfo chosen = result(activity);
        // The picked status comes back as its API value "failed", while the asset and history type
        // pass through unchanged from open.
        assertEquals("failed", chosen.getStatusTypeParamApi());
        assertEquals("btc", chosen.getAssetParamApi());
        assertEquals("withdraw", chosen.getHistoryType());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetHandsBackTheDefaultFilterOfThatHistory() {
        FilterHistoryActivity activity = open("trade");
        activity.findViewById(R.id.btnReset).performClick();
        FilterInfo reset = result(activity);
        // Reset drops the "btc" asset given by open and fills in the defaults for "trade".
        assertNull(reset.getAssetParamApi());
        assertEquals("buy,sell", reset.getStatusTypeParamApi());
        assertEquals("trade", reset.getHistoryType());
        // The last 30 days.
        long days = (reset.getEndDate() - reset.getStarDate()) / 86_400_000L;
        // 86_400_000 ms is one day, and integer division truncates: a span of exactly 30 days
        // gives 30, and one a few milliseconds short gives 29, which is why both are accepted.
        assertTrue(days >= 29 && days <= 30);
    }

    @Test
    @Config(qualifiers = "h470dp") // the default screen: the asset row is scrolled to (before: 0 high below its bottom)
    public void theAssetRowOpensThePickerAndShowsThePickedAsset() {
        FilterHistoryActivity activity = open("deposit");
        Taps.click(Taps.onScreen(activity.findViewById(R.id.tvObveBex)));
        // getNextStartedActivity hands over the intent that Robolectric recorded; no picker is
        // actually launched.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.fund.history.ui.asset_coin.ObveBexActivity", picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("asset", false));
        // The picker is told about the current asset under the extra key "aset_name", spelled as
        // the activity spells it.
        assertEquals("btc", picker.getStringExtra("aset_name"));
        app.status.model.Asset eth = new app.status.model.Asset();
        eth.setName("eth");
        eth.setDisplayName("Ethereum");
        // receiveResult delivers the intent to the activity as if the picker had finished with
        // RESULT_OK.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("asset", eth));
        // The row shows the display name in capitals ("Ethereum" becomes "ETHEREUM"), while the
        // filter keeps the name "eth" as its API value.
        assertEquals("ETHEREUM", ((TextView) activity.findViewById(R.id.tvObveBex)).getText().toString());
        assertEquals("eth", activity.getFilterInfo().getAssetParamApi());
    }

    @Test
    public void aTappedStatusIsShownPickedAndASecondTapUnpicksIt() {
        FilterHistoryActivity activity = open("withdraw");
        String failed = activity.getString(R.string.history_status_failed);
        String success = activity.getString(R.string.history_status_success);
        Taps.click(typeRow(activity, failed));
        // Activation is how a picked row is marked, so isActivated is read from a freshly
        // looked-up row.
        assertTrue("the picked status is not shown picked", typeRow(activity, failed).isActivated());
        // Only the tapped row is activated; its neighbour "success" stays unpicked.
        assertFalse(typeRow(activity, success).isActivated());
        assertTrue(activity.findViewById(R.id.btnSubmit).isEnabled());

        // A second tap on the same row toggles it off.
        Taps.click(typeRow(activity, failed));
        assertFalse(typeRow(activity, failed).isActivated());
    }
}
