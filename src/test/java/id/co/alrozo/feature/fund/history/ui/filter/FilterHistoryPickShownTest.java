package id.co.alrozo.feature.fund.history.ui.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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

/** The history filter's status list: a tapped status is shown picked, and a second tap unpicks it. */
@RunWith(RobolectricTestRunner.class)
public class FilterHistoryPickShownTest {
    /** Opened as the withdraw history's filter icon opens it. */
    private static FilterHistoryActivity open() {
        FilterInfo filter = new FilterInfo();
        filter.setHistoryType("withdraw");
        filter.setAssetParamApi("btc");
        filter.setAssetDisplayName("btc");
        Intent intent = FilterHistoryActivity.IntentBuilder.buildIntent(RuntimeEnvironment.getApplication(), filter);
        FilterHistoryActivity activity = Robolectric.buildActivity(FilterHistoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** The row of the list that shows the text, laid out afresh. */
    private static View row(FilterHistoryActivity activity, String text) {
        RecyclerView types = activity.findViewById(R.id.rvType);
        assertNotNull(Taps.withText(types, text));
        for (int i = 0; i < types.getChildCount(); i++) {
            if (Taps.withText(types.getChildAt(i), text) != null) return types.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aTappedStatusIsShownPickedAndASecondTapUnpicksIt() {
        FilterHistoryActivity activity = open();
        String failed = activity.getString(R.string.history_status_failed);
        String success = activity.getString(R.string.history_status_success);
        Taps.click(row(activity, failed));
        assertTrue("the picked status is not shown picked", row(activity, failed).isActivated());
        assertFalse(row(activity, success).isActivated());
        assertTrue(activity.findViewById(R.id.btnSubmit).isEnabled());

        Taps.click(row(activity, failed));
        assertFalse(row(activity, failed).isActivated());
    }
}
