package id.co.alrozo.feature.quick_buy.ui.history.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.navigation2.NavigationHelper;

import contract.QuickBuyHistoryNavigationContract;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.feature.quick_buy.ui.history.filter.FilterQuickBuyActivity;

import java.time.Duration;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The quick-buy history: its orders of the last 30 days are listed, with no spinner, and a row opens the order's detail; the filter icon opens the filter with the last 30 days, and the status picked there is shown above the list with the filter's badge and picks its orders; a filter that picks none shows the empty state; reset lists them all, the badge gone. */
@RunWith(RobolectricTestRunner.class)
public class QuickBuyHistoryActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    /** Opened as quick buy's history icon opens it. */
    private static QuickBuyHistoryActivity open() {
        return opened().get();
    }

    private static ActivityController<QuickBuyHistoryActivity> opened() {
        QuickBuyHistoryNavigationContract contract = new QuickBuyHistoryNavigationContract();
        NavigationHelper.INSTANCE.navigateWithModel(RuntimeEnvironment.getApplication(), contract.getDestinationClass(false), contract.toJSON(), null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<QuickBuyHistoryActivity> screen = Robolectric.buildActivity(QuickBuyHistoryActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    /** The filter icon brought on screen and tapped; on the filter it opens, the statuses' rows on screen tapped, then the button the choice gives, whose answer goes back to the list. */
    private static void filter(QuickBuyHistoryActivity activity, Function<FilterQuickBuyActivity, View> choice) {
        Taps.click(Taps.onScreen(activity.findViewById(R.id.ivFilter)));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        ActivityController<FilterQuickBuyActivity> filter = Robolectric.buildActivity(FilterQuickBuyActivity.class, started.intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(choice.apply(filter.get())));
        shadowOf(activity).receiveResult(started.intent, shadowOf(filter.get()).getResultCode(), shadowOf(filter.get()).getResultIntent());
        filter.pause().stop().destroy();
    }

    private static View statuses(FilterQuickBuyActivity filter, String... statuses) {
        for (String status : statuses) Taps.tapClickable(Taps.onScreen(Taps.withExactText(filter.getBinding().recyclerView, status)));
        return filter.getBinding().nextButton;
    }

    @Test
    public void theFilterIconOpensTheFilterWhosePickShowsTheBadgeAndItsOrdersUntilReset() throws Exception {
        QuickBuyHistoryActivity activity = open();
        View list = activity.findViewById(R.id.rvOrderHistory), badge = activity.findViewById(R.id.ivBadgeFilter);
        assertTrue(Taps.await(() -> Taps.withText(list, "250.000") != null));
        // The filter icon shows at open (before: hidden until a filter named a status, "ivFilter, 0 x 0, is not on screen"), the badge
        // does not. The icon opens the filter with the last 30 days; Expired picked: its chip, the badge, the expired order of 100.000 alone.
        Taps.onScreen(activity.findViewById(R.id.ivFilter));
        assertFalse(badge.isShown());
        filter(activity, screen -> {
            assertEquals(29, (screen.getFilterInfo().getEndDate() - screen.getFilterInfo().getStarDate()) / 86_400_000L);
            return statuses(screen, "Expired");
        });
        assertTrue(Taps.await(() -> Taps.withText(list, "100.000") != null && Taps.withText(list, "250.000") == null));
        assertNotNull(Taps.withExactText(activity.findViewById(R.id.rvFilterInfo), "Expired"));
        Taps.onScreen(badge);
        // Failed instead: none, so the empty state shows, with no list and no spinner (before: the spinner stood beside it).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        filter(activity, screen -> statuses(screen, "Expired", "Failed"));
        assertTrue(Taps.await(() -> activity.findViewById(R.id.lyOrderHistoryEmpty).isShown() && !list.isShown()));
        assertFalse(activity.findViewById(R.id.pbOrderHistory).isShown());
        // Reset: both orders, and the badge goes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        filter(activity, screen -> screen.getBinding().backButton);
        assertTrue(Taps.await(() -> Taps.withText(list, "100.000") != null && Taps.withText(list, "250.000") != null));
        assertFalse(badge.isShown());
    }

    @Test
    public void aFilteredListRecreatedAsOnARotationKeepsItsFilterInOneList() throws Exception {
        ActivityController<QuickBuyHistoryActivity> screen = opened();
        assertTrue(Taps.await(() -> Taps.withText(screen.get().findViewById(R.id.rvOrderHistory), "250.000") != null));
        filter(screen.get(), filter -> statuses(filter, "Expired"));
        assertTrue(Taps.await(() -> Taps.withText(screen.get().findViewById(R.id.rvOrderHistory), "250.000") == null));
        QuickBuyHistoryActivity again = screen.recreate().get();
        // One list, of the expired order alone (before: a second list, unfiltered, laid over the restored one, which lost the filter).
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof QuickBuyHistoryFragment).count());
        View list = again.findViewById(R.id.rvOrderHistory);
        assertTrue(Taps.await(() -> Taps.withText(list, "100.000") != null && Taps.withText(list, "250.000") == null));
        screen.pause().stop().destroy();
    }

    @Test
    public void theOrdersAreListedAndARowOpensItsDetail() throws Exception {
        QuickBuyHistoryActivity activity = open();
        View list = activity.findViewById(R.id.rvOrderHistory);
        // onramp-history.json: QB-801 for 250,000 rupiah, then QB-800 for 100,000.
        View row = Taps.firstRow(list, "250.000");
        assertFalse(activity.findViewById(R.id.pbOrderHistory).isShown());
        assertTrue(Taps.withText(list, "100.000") != null);
        // at the default screen the row lies whole on screen, and its content is tapped there
        Taps.onScreen(row);
        Taps.click(Taps.onScreen(row.findViewById(R.id.clContent)));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.quick_buy.ui.history.detail.QuickBuyHistoryDetailActivity", detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("KEY_NAVIGATION").contains("\"QB-801\""));
    }
}
