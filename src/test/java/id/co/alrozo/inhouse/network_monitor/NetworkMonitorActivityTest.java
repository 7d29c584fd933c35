/*
 * Builds the network monitor menu activity under Robolectric and, for each label in a two-column
 * table, clicks the view whose text matches it exactly, then checks which activity class was
 * started. Adding a menu entry to the check needs only one new row in the table.
 */
package id.co.alrozo.inhouse.network_monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import id.co.alrozo.Taps;
import id.co.alrozo.inhouse.network_monitor.analytic_monitor.AnalyticMonitor;
import id.co.alrozo.inhouse.network_monitor.push_notification.PushNotificationActivity;
import id.co.alrozo.inhouse.network_monitor.realtime.RealtimeActivity;
import id.co.alrozo.inhouse.network_monitor.rest.PushNotifMonitorActivity;
import id.co.alrozo.inhouse.network_monitor.rest.RestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The network monitor's menu: each entry opens its monitor. */
@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorActivityTest {
    @Test
    public void eachEntryOpensItsMonitor() {
        // Opened as the floating overlay's tap opens it.
        NetworkMonitorActivity activity = Robolectric.buildActivity(NetworkMonitorActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Each row pairs the visible label with the name of the activity class that label is
        // expected to start.
        String[][] entries = {
                {"REST", RestActivity.class.getName()},
                {"Push notification", PushNotificationActivity.class.getName()},
                {"Realtime", RealtimeActivity.class.getName()},
                {"Push notification monitor", PushNotifMonitorActivity.class.getName()},
                {"Analytics", AnalyticMonitor.class.getName()},
        };
        for (String[] entry : entries) {
            Taps.click(Taps.withExactText(root, entry[0]));
            // getNextStartedActivity removes the intent it returns from the shadow's record, so
            // each check sees only the activity started by the click just made. The label is the
            // assertion message, so a failure names the entry that went wrong.
            assertEquals(entry[0], entry[1], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
