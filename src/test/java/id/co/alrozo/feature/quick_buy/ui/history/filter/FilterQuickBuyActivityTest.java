/*
 * Drives the quick-buy filter screen under Robolectric. open() starts it with a FilterInfo that
 * carries the fixed START and END and no status. Each test then taps status rows or presses a
 * button. result() confirms the screen finished with RESULT_OK and reads the FilterInfo back out
 * of the result intent. Idling the main looper after setup and after row taps lets posted UI work
 * run before the apply button's state is read.
 */
package id.co.alrozo.feature.quick_buy.ui.history.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import id.co.alrozo.Taps;
import id.co.alrozo.quick_buy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import quickbuy2.FilterInfo;

/** Filtering the quick-buy history: a chosen status goes back to the history, nothing chosen leaves apply off, and reset hands back the last 30 days with no status. */
@RunWith(RobolectricTestRunner.class)
public class FilterQuickBuyActivityTest {
    /**
     * These are fixed epoch-millisecond bounds 600,000,000 ms apart (just under seven days), so
     * the dates handed back can be compared with exactly what went in.
     */
    private static final long START = 1_700_000_000_000L;
    private static final long END = 1_700_600_000_000L;

    /** Opened as the history list opens it, with its current filter (a date range, no status). */
    private static FilterQuickBuyActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterQuickBuyActivity.class)
                .putExtra("KEY_FILTER_INFO", new FilterInfo(START, END, null, null, null, null, null, null, null));
        FilterQuickBuyActivity activity = Robolectric.buildActivity(FilterQuickBuyActivity.class, intent).setup().get();
        // Runs posted main-thread work so the status rows are bound before a test reads the
        // recyclerView's children.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static FilterInfo result(FilterQuickBuyActivity activity) {
        ShadowActivity shadow = shadowOf(activity);
        // Both apply and reset must finish the screen with RESULT_OK, and the filter is only read
        // once that holds.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return (FilterInfo) shadow.getResultIntent().getSerializableExtra("KEY_FILTER_INFO");
    }

    @Test
    public void aChosenStatusIsHandedBackWithTheDates() {
        FilterQuickBuyActivity activity = open();
        // The incoming filter names no status, so apply starts disabled.
        assertFalse(activity.getBinding().nextButton.isEnabled());
        // The first row is "Completed", scrolled to on screen under the date picker (before: the column did not scroll, the rows 0 high below it).
        Taps.click(Taps.onScreen(activity.getBinding().recyclerView.getChildAt(0)));
        // Lets the selection reach the button before its enabled state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getBinding().nextButton.isEnabled());
        activity.getBinding().nextButton.performClick();
        FilterInfo filter = result(activity);
        assertEquals("success", filter.getStatusTypeParamApi());
        assertEquals(activity.getString(R.string.history_status_completed), filter.getStatusDisplayName());
        // With a status chosen, the incoming dates pass through unchanged.
        assertEquals(Long.valueOf(START), filter.getStarDate());
        assertEquals(Long.valueOf(END), filter.getEndDate());
    }

    @Test
    public void unchoosingTheOnlyStatusTurnsApplyOffAgain() {
        FilterQuickBuyActivity activity = open();
        Taps.click(Taps.onScreen(activity.getBinding().recyclerView.getChildAt(1)));
        shadowOf(Looper.getMainLooper()).idle();
        // A second tap on the same row toggles it off again, leaving no status chosen.
        Taps.click(Taps.onScreen(activity.getBinding().recyclerView.getChildAt(1)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getBinding().nextButton.isEnabled());
    }

    @Test
    public void resetHandsBackTheLast30DaysWithNoStatus() {
        FilterQuickBuyActivity activity = open();
        // No idle follows this tap, because reset is expected to drop the choice whatever its
        // state.
        Taps.click(Taps.onScreen(activity.getBinding().recyclerView.getChildAt(0)));
        activity.getBinding().backButton.performClick();
        FilterInfo filter = result(activity);
        assertNull(filter.getStatusTypeParamApi());
        // Integer division by 86,400,000 ms per day truncates. An end 29 days and some hours after
        // the start still counts as 29, so this checks reset's window without depending on the
        // time of day.
        long days = (filter.getEndDate() - filter.getStarDate()) / 86_400_000L;
        assertEquals(29, days);
        // An end later than END shows the dates are a fresh window, not the range passed in.
        assertTrue(filter.getEndDate() > END);
    }
}
