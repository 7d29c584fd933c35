package id.co.alrozo.usstock.conversion.ui.conversion.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import id.co.alrozo.Taps;
import id.co.alrozo.conversion.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The result of a rupiah-to-dollar conversion: its status is fetched and shown, and "see history" opens the conversion's detail. */
@RunWith(RobolectricTestRunner.class)
public class ConversionResultActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @Test
    public void theFetchedConversionIsShownAndItsDetailOpens() throws Exception {
        // As the confirmation opens it once the conversion is sent: the direction, the id it got back and the fee.
        Intent intent = ConversionResultActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), 101, "1", null, "0");
        ConversionResultActivity activity = Robolectric.buildActivity(ConversionResultActivity.class, intent).setup().get();
        TextView received = activity.findViewById(R.id.tvTotalReceiveFund);
        assertTrue(Taps.await(() -> received.getText().toString().startsWith("$")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lavConversionStatusSucces).getVisibility());
        assertEquals(activity.getString(R.string.conversion_result_title, activity.getString(R.string.currency_usd),
                        activity.getString(R.string.conversion_result_status_success)),
                ((TextView) activity.findViewById(R.id.tvTitleTopPage)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // See history, scrolled to under the fetched conversion (before: 0 high below the bottom).
        Taps.click(Taps.onScreen(activity.findViewById(R.id.btnSeeHistory)));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.usstock.history.ui.history_conversion.detail.HistoryDetailConversionActivity",
                detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("KEY_NAVIGATION").contains("\"id\":\"1\""));
    }
}
