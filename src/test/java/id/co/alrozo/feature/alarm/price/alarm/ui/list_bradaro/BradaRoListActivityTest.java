package id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import app.mock.engine.MockEndpoints;

import databinding.ActivityPriceAlarmListBinding;

import id.co.alrozo.R;

import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The price-alarm list of a pair: the user's alarms come from the answer, only edit mode offers Delete, and adding one opens the add screen with the config and the count. */
@RunWith(RobolectricTestRunner.class)
public class BradaRoListActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** Opened as the market detail's bell opens it, for the pair's id; waits for the list. */
    private static BradaRoListActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BradaRoListActivity.class).putExtra("id", "btc_idr");
        BradaRoListActivity activity = Robolectric.buildActivity(BradaRoListActivity.class, intent).setup().get();
        ActivityPriceAlarmListBinding binding = (ActivityPriceAlarmListBinding) activity.getBinding();
        assertTrue(Taps.await(() -> binding.btAddAlarm.isEnabled() && activity._adapter.getItemCount() > 0));
        return activity;
    }

    @Test
    public void theUsersAlarmsAreListedFromTheAnswer() throws Exception {
        BradaRoListActivity activity = open();
        ActivityPriceAlarmListBinding binding = (ActivityPriceAlarmListBinding) activity.getBinding();
        // alarm-list.json: two alarms, BTC then ETH.
        assertEquals(2, activity._adapter.getItemCount());
        assertEquals("11", activity._adapter.getCurrentList().get(0).getId());
        assertEquals(View.VISIBLE, binding.rvBradaRo.getVisibility());
        assertEquals(View.GONE, binding.lyEmptyList.getVisibility());
        assertTrue(binding.tvInfoAmountAlarm.getText().toString().contains("2"));
    }

    @Test
    public void onlyEditModeOffersDeleteSelectAllAndCancel() throws Exception {
        BradaRoListActivity activity = open();
        ActivityPriceAlarmListBinding binding = (ActivityPriceAlarmListBinding) activity.getBinding();
        View[] editOnly = {binding.btDeleteAlarm, binding.cbSelectAllList, binding.tvCancelEditMode};
        // Outside edit mode, as leaving it sets them (before, at the first open: Delete, with no words, the select-all box
        // and Cancel beside Add).
        assertTrue(binding.btAddAlarm.isShown());
        for (View view : editOnly) assertFalse(view.isShown());
        // The edit icon, drawn and on screen (before: no image, 0 x 0).
        Taps.click(Taps.onScreen(binding.ivEditMode));
        assertFalse(binding.btAddAlarm.isShown());
        for (View view : editOnly) assertTrue(view.isShown());
        // Nothing checked yet.
        assertFalse(binding.btDeleteAlarm.isEnabled());
    }

    @Test
    public void anAlarmCheckedInEditModeAndDeletedLeavesTheList() throws Exception {
        BradaRoListActivity activity = open();
        ActivityPriceAlarmListBinding binding = (ActivityPriceAlarmListBinding) activity.getBinding();
        try {
            assertTrue(binding.ivEditMode.isEnabled());
            Taps.click(Taps.onScreen(binding.ivEditMode));
            // alarm-list.json's second alarm, ETH/IDR's, checked.
            binding.rvBradaRo.measure(0, 0);
            binding.rvBradaRo.layout(0, 0, 1000, 2000);
            assertEquals("12", activity._adapter.getCurrentList().get(1).getId());
            View eth = binding.rvBradaRo.getChildAt(1).findViewById(R.id.cbBradaRo);
            assertTrue(eth.isEnabled());
            // A box with no words of its own (before: "Brada ro").
            assertEquals("", ((CheckBox) eth).getText().toString());
            Taps.click(eth);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(binding.btDeleteAlarm.isEnabled());
            Taps.click(binding.btDeleteAlarm);
            View delete = Taps.inDialogs(activity.getSupportFragmentManager(), activity.getString(R.string.dialog_delete_price_button_delete_all));
            assertTrue(delete.isEnabled());
            Taps.tapClickable(delete);
            // alarm/delete-alarm (before: no route answered it); the list, loaded again, holds BTC/IDR's alarm alone.
            assertTrue(Taps.await(() -> activity._adapter.getItemCount() == 1));
            assertEquals("11", activity._adapter.getCurrentList().get(0).getId());
        } finally {
            MockEndpoints.INSTANCE.getDeletedAlarms().clear();
        }
    }

    @Test
    public void addOpensTheAddScreenWithThePairTheOptionsAndTheCount() throws Exception {
        BradaRoListActivity activity = open();
        ActivityPriceAlarmListBinding binding = (ActivityPriceAlarmListBinding) activity.getBinding();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        binding.btAddAlarm.performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.alarm.price.alarm.ui.add_bradaro.AddBradaRoActivity", add.getComponent().getClassName());
        assertEquals("btc_idr", add.getStringExtra("id"));
        // alarm-config.json: percentage options 5, 10, 15 and a limit of 50; alarm-list.json: 2 alarms.
        assertEquals("[5,10,15]", add.getStringExtra("config_percetage_option"));
        assertEquals(50, add.getIntExtra("max_total_alarm", -1));
        assertEquals(2, add.getIntExtra("total_price_alarm_user", -1));
    }
}
