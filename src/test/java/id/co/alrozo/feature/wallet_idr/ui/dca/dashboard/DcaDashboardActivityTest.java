package id.co.alrozo.feature.wallet_idr.ui.dca.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.mock.engine.MockEndpoints;

import id.co.alrozo.Taps;
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.DetailInvestmentActivity;
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaActivity;
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.DcaSuccessActivity;
import id.co.alrozo.wallet_idr.R;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The DCA dashboard: its plans listed, active and inactive, each active one's next transaction ahead;
 * setting up a recurring buy fetches the registration config, then opens the setup, until the limit of active plans is reached.
 */
@RunWith(RobolectricTestRunner.class)
public class DcaDashboardActivityTest {
    private ActivityController<DcaDashboardActivity> screen;

    @Test
    public void setRecurringOpensTheSetupOnceTheConfigIsIn() throws Exception {
        Taps.signIn();
        DcaDashboardActivity activity = (screen = Robolectric.buildActivity(DcaDashboardActivity.class).setup()).get();
        // The dashboard's own loads settle first: the plans (dca/list-active-dca) and the portfolio of Bitcoin and Ethereum with the
        // limit of 5 plans (dca/dashboard, before: unanswered, a limit of 0); the button takes taps a second after the last one.
        assertTrue(Taps.await(() -> ((RecyclerView) activity.findViewById(R.id.rvPortfolioInvestment)).getAdapter().getItemCount() == 2
                && Taps.withExactText(activity.findViewById(R.id.rvDcaActive), "Ethereum") != null));
        // Both coins' cards side by side (before: each as wide as the list, the second off screen).
        Taps.rowsAtOnce(Taps.onScreen(activity.findViewById(R.id.rvPortfolioInvestment)), 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.findViewById(R.id.btnSetRecurring).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.tvMaxActiveInvestment).getVisibility());
        Taps.click(Taps.onScreen(activity.findViewById(R.id.btnSetRecurring)));
        // dca/registration-config is answered on OkHttp's threads.
        Intent setup = Taps.started(id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaActivity.class);
    }

    @Test
    public void listsTheActivePlansAndOnTheHistoryTabTheInactiveOnes() throws Exception {
        Taps.signIn();
        DcaDashboardActivity activity = (screen = Robolectric.buildActivity(DcaDashboardActivity.class).setup()).get();
        // dca/list-active-dca: Bitcoin and Ethereum.
        View active = activity.findViewById(R.id.rvDcaActive);
        assertTrue(Taps.await(() -> Taps.withExactText(active, "Bitcoin") != null));
        assertNotNull(Taps.withExactText(active, "Ethereum"));
        // Each plan's amount is titled in words (before: "Investment frequently").
        assertNotNull(Taps.withExactText(active, "Amount per investment"));
        // Each plan's row on screen under the tabs (before: the pager's bottom padding took its 211 px, the lists 0 high).
        Taps.onScreen(row(active, "Bitcoin"));
        Taps.onScreen(row(active, "Ethereum"));

        // The tabs on screen under the app bar (before: the app bar took the screen, the tabs and their lists 0 high).
        Taps.click(Taps.onScreen(((TabLayout) activity.findViewById(R.id.tlRegularInvestment)).getTabAt(1).view));
        // dca/list-inactive-dca: Tether, in the second tab's own list, on screen.
        assertTrue(Taps.await(() -> activity.findViewById(R.id.rvDcaInactive) != null
                && Taps.withExactText(activity.findViewById(R.id.rvDcaInactive), "Tether") != null));
        Taps.onScreen(row(activity.findViewById(R.id.rvDcaInactive), "Tether"));
    }

    @Test
    public void withTheLimitOfActivePlansReachedSetRecurringIsDisabledAndSaysTheLimit() throws Exception {
        Taps.signIn();
        DcaDashboardActivity home = (screen = Robolectric.buildActivity(DcaDashboardActivity.class).setup()).get();
        View set = home.findViewById(R.id.btnSetRecurring);
        View active = home.findViewById(R.id.rvDcaActive);
        assertTrue(Taps.await(() -> ((RecyclerView) home.findViewById(R.id.rvPortfolioInvestment)).getAdapter().getItemCount() == 2
                && Taps.withExactText(active, "Ethereum") != null));
        try {
            // Plans of Bitcoin set up, each of its own typed amount, while the button takes them: dca/dashboard's limit is 5 active plans.
            for (int plan = 1; plan <= 5 && set.isEnabled(); plan++) {
                String amount = (300000 + plan * 15000) + "";
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Taps.click(Taps.onScreen(set));
                Intent started = Taps.started(SetupDcaActivity.class);
                ActivityController<SetupDcaActivity> setup = Robolectric.buildActivity(SetupDcaActivity.class, started).setup();
                assertTrue(Taps.await(() -> ((TextView) setup.get().findViewById(R.id.tvSaldo)).getText().toString().contains("10.000.000")));
                Taps.type(setup.get().findViewById(R.id.etAmount), amount);
                Taps.click(Taps.withExactText(setup.get().findViewById(R.id.rvTransactionFrequency), "Weekly"));
                Taps.click(Taps.onScreen(setup.get().findViewById(R.id.cbAgree)));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Taps.click(Taps.onScreen(setup.get().findViewById(R.id.btnNext)));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Taps.click(setup.get().getSupportFragmentManager().findFragmentByTag("SetupDcaConfirmationFragment").requireView().findViewById(R.id.btnNext));
                // dca/create answered, the setup closes and the dashboard reloads, listing the plan.
                // Its success screen is taken off the started list, so that the next tap's setup is the one found there.
                Taps.started(DcaSuccessActivity.class);
                setup.pause().stop().destroy();
                shadowOf(home).receiveResult(started, Activity.RESULT_OK, null);
                String shown = String.format(Locale.GERMANY, "%,d", Integer.parseInt(amount));
                assertTrue(shown, Taps.await(() -> Taps.withText(active, shown) != null));
            }
            assertFalse(set.isEnabled());
            TextView limit = home.findViewById(R.id.tvMaxActiveInvestment);
            assertEquals(View.VISIBLE, limit.getVisibility());
            assertEquals(home.getString(R.string.max_warning_investment, "5"), limit.getText().toString());
        } finally {
            MockEndpoints.INSTANCE.getCreatedPlans().clear();
        }
    }

    /** The row of the list that shows the text, as the list lays its rows out at its own size. */
    private static View row(View list, String text) {
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Taps.withExactText(rows.getChildAt(i), text) != null) return rows.getChildAt(i);
        }
        throw new AssertionError("no row of " + text + " laid out in the list, " + list.getWidth() + " x " + list.getHeight());
    }

    /** Whether the text gives a date from today on and the time to go until it, none of it past. */
    private static boolean ahead(String text) {
        Matcher shown = Pattern.compile("(\\d{2} \\w+ \\d{4})[ (]+\\d+ (?:hours?|days?) to go").matcher(text);
        return shown.find() && !LocalDate.parse(shown.group(1), DateTimeFormatter.ofPattern("dd MMMM yyyy", Locale.US)).isBefore(LocalDate.now());
    }

    @Test
    public void aPlanStartingTomorrowIsADayToGoAndTheOthersTheirDaysOrHours() throws Exception {
        // In a zone where it is now 05:00-05:59, before the setup's 11:00: its first start day offered, tomorrow 11:00, is 1 day on.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(17 - Instant.now().atZone(ZoneOffset.UTC).getHour(), 24) - 12)));
        try {
            Taps.signIn();
            DcaDashboardActivity home = (screen = Robolectric.buildActivity(DcaDashboardActivity.class).setup()).get();
            View active = home.findViewById(R.id.rvDcaActive);
            assertTrue(Taps.await(() -> Taps.withExactText(active, "Ethereum") != null));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.click(Taps.onScreen(home.findViewById(R.id.btnSetRecurring)));
            Intent started = Taps.started(SetupDcaActivity.class);
            ActivityController<SetupDcaActivity> setup = Robolectric.buildActivity(SetupDcaActivity.class, started).setup();
            assertTrue(Taps.await(() -> ((TextView) setup.get().findViewById(R.id.tvSaldo)).getText().toString().contains("10.000.000")));
            Taps.type(setup.get().findViewById(R.id.etAmount), "275000");
            Taps.click(Taps.withExactText(setup.get().findViewById(R.id.rvTransactionFrequency), "Weekly"));
            Taps.click(Taps.onScreen(setup.get().findViewById(R.id.cbAgree)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.click(Taps.onScreen(setup.get().findViewById(R.id.btnNext)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View confirmation = setup.get().getSupportFragmentManager().findFragmentByTag("SetupDcaConfirmationFragment").requireView();
            long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(((TextView) confirmation.findViewById(R.id.tvStartDate)).getText().toString(),
                    DateTimeFormatter.ofPattern("dd MMMM yyyy HH:mm", Locale.US)));
            Taps.click(confirmation.findViewById(R.id.btnNext));
            Taps.started(DcaSuccessActivity.class);
            setup.pause().stop().destroy();
            shadowOf(home).receiveResult(started, Activity.RESULT_OK, null);
            assertTrue(Taps.await(() -> Taps.withText(active, "275.000") != null));
            // Tomorrow, unless that is a 31st (dca-payment-methods.json's day_disable): "(1 day to go)" (before: "(1 days to go)").
            assertNotNull(Taps.withText(active, "(" + days + (days == 1 ? " day" : " days") + " to go)"));
            // The fixture's plans: a count of 1 reads day or hour, others days or hours.
            for (String coin : new String[] {"Bitcoin", "Ethereum"}) {
                View row = Taps.withExactText(active, coin);
                while (row.getParent() != active) row = (View) row.getParent();
                String next = ((TextView) row.findViewById(R.id.tvNextTransaction)).getText().toString();
                assertTrue(next, next.matches(".*\\((1 (day|hour)|([02-9]|\\d\\d+) (days|hours)) to go\\).*"));
            }
        } finally {
            TimeZone.setDefault(zone);
            MockEndpoints.INSTANCE.getCreatedPlans().clear();
        }
    }

    @Test
    public void thePlansNextTransactionsLieAhead() throws Exception {
        Taps.signIn();
        DcaDashboardActivity activity = (screen = Robolectric.buildActivity(DcaDashboardActivity.class).setup()).get();
        View active = activity.findViewById(R.id.rvDcaActive);
        assertTrue(Taps.await(() -> Taps.withExactText(active, "Ethereum") != null));
        // dca-list-active-dca.json: Bitcoin's weekly plan 11 and Ethereum's daily plan 12, whose fixture dates may have passed.
        for (String coin : new String[] {"Bitcoin", "Ethereum"}) {
            View row = Taps.withExactText(active, coin);
            while (row.getParent() != active) row = (View) row.getParent();
            String next = ((TextView) row.findViewById(R.id.tvNextTransaction)).getText().toString();
            assertTrue(next, ahead(next));
        }
        // Ethereum's plan, its row on screen, opens with its next transaction ahead too (dca/detail).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tapClickable(Taps.onScreen(Taps.withExactText(row(active, "Ethereum"), "Ethereum")));
        ActivityController<DetailInvestmentActivity> detail = Robolectric.buildActivity(DetailInvestmentActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        TextView next = detail.get().findViewById(R.id.tvValueAttention);
        boolean ahead = Taps.await(() -> next.getText().toString().contains("to go"));
        detail.pause().stop().destroy();
        assertTrue(next.getText().toString(), ahead && ahead(next.getText().toString()));
    }

    /**
     * The screen observes process-wide state; one left open would get the next test's updates. It
     * closes as its back arrow does (finishActivity), which drops the registration config it keeps
     * process-wide; a dashboard opened later would otherwise open the setup at once.
     */
    @After
    public void close() {
        if (screen != null) {
            screen.get().finishActivity();
            screen.pause().stop().destroy();
        }
    }
}
