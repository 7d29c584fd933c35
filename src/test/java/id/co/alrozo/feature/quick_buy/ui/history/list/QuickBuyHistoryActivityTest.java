package id.co.alrozo.feature.quick_buy.ui.history.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import quickbuy2.FilterInfo;

/** The quick-buy history: its orders of the last 30 days are listed, with no spinner, and a row opens the order's detail; the filter screen opens with the last 30 days, and the filter it hands back is shown above the list and picks its orders; a filter that picks none shows the empty state. */
@RunWith(RobolectricTestRunner.class)
public class QuickBuyHistoryActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    private static QuickBuyHistoryActivity open() {
        QuickBuyHistoryActivity activity = Robolectric.buildActivity(QuickBuyHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void theFilterOpensWithTheLast30DaysAndItsChoiceIsShown() throws Exception {
        QuickBuyHistoryActivity activity = open();
        activity.findViewById(R.id.ivFilter).performClick();
        ShadowActivity.IntentForResult filter = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("id.co.alrozo.feature.quick_buy.ui.history.filter.FilterQuickBuyActivity", filter.intent.getComponent().getClassName());
        FilterInfo current = (FilterInfo) filter.intent.getSerializableExtra("KEY_FILTER_INFO");
        assertEquals(29, (current.getEndDate() - current.getStarDate()) / 86_400_000L);

        current.setStatusDisplayName("Completed");
        current.setStatusTypeParamApi("success");
        shadowOf(activity).receiveResult(filter.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_FILTER_INFO", current));
        // The labels are diffed off the main thread.
        assertTrue(Taps.await(() -> Taps.withExactText(activity.findViewById(R.id.rvFilterInfo), "Completed") != null));
        // The list holds the completed order of 250.000 alone, not the expired one of 100.000 (before: both).
        View list = activity.findViewById(R.id.rvOrderHistory);
        assertTrue(Taps.await(() -> Taps.withText(list, "250.000") != null && Taps.withText(list, "100.000") == null));

        // Failed orders: none, so the empty state shows, with no list and no spinner (before: the spinner stood beside it).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The filter icon, shown with a filter picked (before: no image, 0 x 0).
        Taps.click(Taps.onScreen(activity.findViewById(R.id.ivFilter)));
        ShadowActivity.IntentForResult again = shadowOf(activity).getNextStartedActivityForResult();
        current.setStatusDisplayName("Failed");
        current.setStatusTypeParamApi("failed");
        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_FILTER_INFO", current));
        assertTrue(Taps.await(() -> activity.findViewById(R.id.lyOrderHistoryEmpty).isShown() && !list.isShown()));
        assertFalse(activity.findViewById(R.id.pbOrderHistory).isShown());
    }

    @Test
    public void theOrdersAreListedAndARowOpensItsDetail() throws Exception {
        QuickBuyHistoryActivity activity = open();
        View list = activity.findViewById(R.id.rvOrderHistory);
        // onramp-history.json: QB-801 for 250,000 rupiah, then QB-800 for 100,000.
        View row = Taps.firstRow(list, "250.000");
        assertFalse(activity.findViewById(R.id.pbOrderHistory).isShown());
        assertTrue(Taps.withText(list, "100.000") != null);
        Taps.click(row.findViewById(R.id.clContent));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.quick_buy.ui.history.detail.QuickBuyHistoryDetailActivity", detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("KEY_NAVIGATION").contains("\"QB-801\""));
    }
}
