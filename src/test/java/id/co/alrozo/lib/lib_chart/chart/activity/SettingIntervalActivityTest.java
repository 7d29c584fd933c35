package id.co.alrozo.lib.lib_chart.chart.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import chart.model.ChartInterval;
import id.co.alrozo.R;

/** The chart's interval setting: the user turns intervals on and off and saves the ones that are on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingIntervalActivityTest {

    private SettingIntervalActivity open() {
        SettingIntervalActivity.Companion.setIntervals(ChartInterval.ChartIntervalDefaults.INSTANCE.createDefaultIntervals());
        ActivityController<SettingIntervalActivity> controller = Robolectric.buildActivity(SettingIntervalActivity.class).setup();
        SettingIntervalActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rvInterval);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    private void tap(SettingIntervalActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.rvInterval);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savingStoresTheIntervalsThatAreOn() {
        SettingIntervalActivity activity = open();
        tap(activity, 1); // "1m" on
        ((Button) activity.findViewById(R.id.btnSave)).performClick();

        SharedPreferences prefs = activity.getSharedPreferences("shared_preff_primary_interval", 0);
        String saved = prefs.getString("primary_interval", "");
        assertTrue(saved, saved.contains("\"1m\"") && saved.contains("\"15m\"") && !saved.contains("\"5m\""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fewerThanFiveIntervalsCannotBeSaved() {
        SettingIntervalActivity activity = open();
        tap(activity, 0); // "Line" off: four left
        assertFalse(activity.findViewById(R.id.btnSave).isEnabled());
        tap(activity, 0); // back on: five
        assertTrue(activity.findViewById(R.id.btnSave).isEnabled());
    }
}
