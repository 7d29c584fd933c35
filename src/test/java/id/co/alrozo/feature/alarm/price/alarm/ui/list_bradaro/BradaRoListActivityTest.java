package id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import databinding.ActivityPriceAlarmListBinding;

import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The price-alarm list of a pair: the user's alarms come from the answer, and adding one opens the add screen with the config and the count. */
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
