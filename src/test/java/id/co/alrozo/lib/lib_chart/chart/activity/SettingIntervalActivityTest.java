/*
 * Tests for the chart's interval settings screen, run under Robolectric. Each test seeds the
 * screen's interval list through its companion setter and then builds the activity. It lays out
 * the RecyclerView so that rows exist, taps rows, and checks the save button and the value written
 * to shared preferences. The helpers fix the order this needs: the intervals are set before the
 * activity is built, layout happens before any row is looked up, and the main looper is idled
 * after each click. The last test reaches the screen from the market detail screen, saves a new
 * set, and checks that the detail screen's time-frame bar shows it.
 */
package id.co.alrozo.lib.lib_chart.chart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.chart.adapter.TimeFrameAdapter;
import chart.model.ChartInterval;
import contract.MarketDetailNavigationContract;
import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity;
import java.time.Duration;

/** The chart's interval setting: the user turns intervals on and off and saves the ones that are on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingIntervalActivityTest {

    /**
     * Returns the screen started from the default intervals. setup() runs the activity through
     * create, start and resume, so the list is already bound when it returns.
     */
    private SettingIntervalActivity open() {
        // This must run before the activity is built, because the screen reads the companion's
        // list when it is created. Seeding it here makes every test that uses open start from the
        // same default set.
        SettingIntervalActivity.Companion.setIntervals(ChartInterval.ChartIntervalDefaults.INSTANCE.createDefaultIntervals());
        ActivityController<SettingIntervalActivity> controller = Robolectric.buildActivity(SettingIntervalActivity.class).setup();
        SettingIntervalActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rvInterval);
        // A RecyclerView makes its row views only during layout. Measuring and laying it out at
        // exactly 1080 by 1920 pixels gives tap a view holder; without it,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    /**
     * Clicks the row at the given adapter position. The row must already be laid out, or the view
     * holder lookup returns null and the click throws a NullPointerException.
     */
    private void tap(SettingIntervalActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.rvInterval);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Runs the main-looper tasks the click posted, so the row's state and the save button are
        // updated before the caller asserts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savingStoresTheIntervalsThatAreOn() {
        SettingIntervalActivity activity = open();
        tap(activity, 1); // "1m" on
        ((Button) activity.findViewById(R.id.btnSave)).performClick();

        // Mode 0 is Context.MODE_PRIVATE. The file name and the key must match the ones the screen
        // writes.
        SharedPreferences prefs = activity.getSharedPreferences("shared_preff_primary_interval", 0);
        String saved = prefs.getString("primary_interval", "");
        // Each id is checked with its quotes, so "1m" matches only a whole id and not the start of
        // "15m". The saved string is the failure message.
        assertTrue(saved, saved.contains("\"1m\"") && saved.contains("\"15m\"") && !saved.contains("\"5m\""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fewerThanFiveIntervalsCannotBeSaved() {
        SettingIntervalActivity activity = open();
        // Row 0 was on by default, so turning it off leaves four on and the button is disabled.
        // Turning it on again restores five, which enables the button.
        tap(activity, 0); // "Line" off: four left
        assertFalse(activity.findViewById(R.id.btnSave).isEnabled());
        tap(activity, 0); // back on: five
        assertTrue(activity.findViewById(R.id.btnSave).isEnabled());
    }

    @Test
    public void theIntervalsStayWhenTheScreenIsRecreated() {
        // Seeded here rather than through open, because this test needs the controller to recreate
        // the activity.
        SettingIntervalActivity.Companion.setIntervals(ChartInterval.ChartIntervalDefaults.INSTANCE.createDefaultIntervals());
        ActivityController<SettingIntervalActivity> controller = Robolectric.buildActivity(SettingIntervalActivity.class).setup();
        // A rotation (before: the recreated screen listed no interval).
        controller.recreate();
        RecyclerView list = controller.get().findViewById(R.id.rvInterval);
        // recreate() makes a new activity instance. Its adapter must again hold every default
        // interval.
        assertEquals(ChartInterval.ChartIntervalDefaults.INSTANCE.createDefaultIntervals().size(), list.getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void aLiteChartsIntervalChangeIsSavedAndShownOnItsBar() throws Exception {
        // The pair's navigation contract, serialised to JSON and passed under KEY_NAVIGATION to
        // the detail screen.
        String contract = new MarketDetailNavigationContract("eth_idr", "ETHIDR", null, "ETH/IDR", "eth").toJSON();
        ActivityController<MarketDetailActivity> detail = Robolectric.buildActivity(MarketDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketDetailActivity.class).putExtra("KEY_NAVIGATION", contract)).setup();
        // The pair's price and statistics shown, which change the page above the chart once in.
        assertTrue(Taps.await(() -> ((TextView) detail.get().findViewById(R.id.tvPriceDetail)).getText().toString().matches(".*[0-9].*")));
        // Moves the main looper's clock on by one second, so delayed work posted after the data
        // arrived runs before the setting row is clicked.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The interval setting on screen (before: an empty row, 24 x 0).
        Taps.click(Taps.onScreen(detail.get().findViewById(R.id.clSettingInterval)));
        SettingIntervalActivity activity = Robolectric.buildActivity(SettingIntervalActivity.class,
                Shadows.shadowOf(detail.get()).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvInterval);
        // This activity is built by hand rather than through open, so it needs the same layout
        // pass before its rows exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // getChildCount counts only laid-out rows. Only the row whose text is exactly "4h" is
        // tapped, which turns it on and leaves five intervals on.
        for (int row = 0; row < list.getChildCount(); row++) {
            if (Taps.withExactText(list.getChildAt(row), "4h") != null) tap(activity, row); // the lite bar's 1d, 3d, 1W and 1M, and 4h
        }
        // Five intervals are on, so saving is allowed.
        assertTrue(activity.findViewById(R.id.btnSave).isEnabled());
        ((Button) activity.findViewById(R.id.btnSave)).performClick();

        String saved = activity.getSharedPreferences("shared_preff_primary_interval", 0).getString("primary_interval", "");
        // "1h" must be absent: only the five intervals that are on are stored.
        assertTrue(saved, saved.contains("\"4h\"") && saved.contains("\"3d\"") && !saved.contains("\"1h\""));
        RecyclerView bar = detail.get().findViewById(R.id.rvTimeFrame);
        // The bar's list is diffed off the main thread.
        assertTrue(Taps.await(() -> ((TimeFrameAdapter) bar.getAdapter()).getCurrentList().size() == 5));
        StringBuilder shown = new StringBuilder();
        // Each id is followed by a space, so the expected string also ends with one. The order
        // checked is the bar's own order.
        for (ChartInterval interval : ((TimeFrameAdapter) bar.getAdapter()).getCurrentList()) shown.append(interval.getIntervalId()).append(' ');
        assertEquals("4h 1d 3d 1W 1M ", shown.toString());
        // Tears the detail activity down through its lifecycle at the end of the test.
        detail.pause().stop().destroy();
    }
}
