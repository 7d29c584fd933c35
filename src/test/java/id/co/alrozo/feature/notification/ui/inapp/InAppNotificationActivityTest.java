package id.co.alrozo.feature.notification.ui.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api4.ApiResult;
import app.push.token.NotificationPreferences;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.feature.fund.history.ui.idrtransaction.IdrTransactionDetailActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The in-app notifications: opening them clears the unread count, the answer's notifications are listed page by page, a tapped earn notification opens earn, a tapped rupiah deposit notification that deposit's detail, and the gear opens the notification settings. */
@RunWith(RobolectricTestRunner.class)
public class InAppNotificationActivityTest {
    @Before
    public void signedInWithUnread() {
        Taps.signIn();
        NotificationPreferences.INSTANCE.setUnreadCount(4, RuntimeEnvironment.getApplication());
    }

    private static InAppNotificationActivity open() throws InterruptedException {
        InAppNotificationActivity activity = Robolectric.buildActivity(InAppNotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvNotification);
        assertTrue(Taps.await(() -> list.getAdapter().getItemCount() > 0));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    private static View row(InAppNotificationActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rvNotification)).findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void openingClearsTheUnreadCountAndListsTheAnswersNotifications() throws Exception {
        InAppNotificationActivity activity = open();
        assertEquals(0, NotificationPreferences.INSTANCE.getUnreadCount(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.vsEmpty).getVisibility());
        assertEquals("Staking reward received", ((TextView) row(activity).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Your BTC stake earned 0.00001 BTC today",
                ((TextView) row(activity).findViewById(R.id.tvContent)).getText().toString());
        // Dated of late, as the fund history's rows: the second, "Deposit received", 1-3 days back (before: 14 November 2023).
        String date = ((TextView) ((RecyclerView) activity.findViewById(R.id.rvNotification)).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tvDate)).getText().toString();
        SimpleDateFormat day = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        assertTrue(date, IntStream.rangeClosed(1, 3).anyMatch(back -> date.startsWith(day.format(new Date(System.currentTimeMillis() - back * 86400000L)))));
        // The next page (page=1) holds none: each notification of the first is listed once, and the
        // loading row goes once the list has taken the page (its diff comes back from another thread).
        assertTrue(Taps.await(() -> !activity.getViewModel().getHasItems()));
        RecyclerView list = activity.findViewById(R.id.rvNotification);
        Taps.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aTappedEarnNotificationOpensEarn() throws Exception {
        InAppNotificationActivity activity = open();
        row(activity).performClick();
        // The link is resolved in a coroutine of the screen.
        for (int wait = 0; wait < 10; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(50);
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.earn.ui.EarnActivity", next.getComponent().getClassName());
    }

    @Test
    public void aTappedDepositNotificationOpensThatRupiahDeposit() throws Exception {
        InAppNotificationActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rvNotification);
        // The next page's answer (none) first, whose diff takes the loading row off and lays the list out anew.
        assertTrue(Taps.await(() -> !activity.getViewModel().getHasItems() && list.getAdapter().getItemCount() == 2));
        View deposit = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Deposit received", ((TextView) deposit.findViewById(R.id.tvTitle)).getText().toString());
        Taps.click(Taps.onScreen(deposit));
        // The link is resolved in a coroutine of the screen.
        Intent next = Taps.started(id.co.alrozo.feature.fund.history.ui.idrtransaction.IdrTransactionDetailActivity.class);
        // The rupiah deposit's detail, as the fund history's deposit tab opens it (finance-history.json's DP-IDR-30112).
        ActivityController<IdrTransactionDetailActivity> shown = Robolectric.buildActivity(IdrTransactionDetailActivity.class, next).setup();
        try {
            IdrTransactionDetailActivity detail = shown.get();
            assertTrue(Taps.await(() -> detail.getViewModel().getTransactionStateView().getValue() instanceof ApiResult.Success));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("DP-IDR-30112", ((TextView) detail.findViewById(id.co.alrozo.history.R.id.tvTrxId)).getText().toString());
            assertEquals(detail.getString(R.string.depo_idr_detail_total_deposit),
                    ((TextView) detail.findViewById(id.co.alrozo.history.R.id.tvTotalLabel)).getText().toString());
            assertEquals("BCA Virtual Account", ((TextView) detail.findViewById(id.co.alrozo.history.R.id.tvMethod)).getText().toString());
            assertEquals("10.000.000 IDR", ((TextView) detail.findViewById(id.co.alrozo.history.R.id.tvTotalDeposit)).getText().toString());
        } finally {
            shown.pause().stop().destroy();
        }
    }

    @Test
    public void theGearOpensTheNotificationSettings() throws Exception {
        InAppNotificationActivity activity = open();
        ((CustomToolbarTextAlign) activity.findViewById(R.id.ctToolbar)).getBinding().llRightContainer.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.notification.ui.setting.SettingsNotiticationActivity", next.getComponent().getClassName());
    }
}
