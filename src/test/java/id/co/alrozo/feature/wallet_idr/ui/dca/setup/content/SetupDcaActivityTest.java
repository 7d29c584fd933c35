package id.co.alrozo.feature.wallet_idr.ui.dca.setup.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.datepicker2.DatePickerSheet2;
import app.mock.assets.MockAssetReader;
import app.mock.engine.MockEndpoints;

import id.co.alrozo.Taps;
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity;
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.DetailInvestmentActivity;
import id.co.alrozo.wallet_idr.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Setting up DCA plans from the dashboard: a picked coin, a typed amount, a picked frequency and a
 * picked source of funds, from the first start day offered, are confirmed and sent; the success screen gets the plan, and its
 * "see detail" returns to the dashboard, which lists each plan with its start's day and its first
 * transaction at the start, opening its own detail with that start.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupDcaActivityTest {
    private ActivityController<DcaDashboardActivity> dashboard;
    private ActivityController<SetupDcaActivity> screen;

    /**
     * The screens observe process-wide state; one left open would get the next test's updates. The
     * dashboard closes as its back arrow does, dropping the registration config it keeps.
     */
    @After
    public void close() {
        Taps.stopRecording();
        if (screen != null) screen.pause().stop().destroy();
        if (dashboard != null) {
            dashboard.get().finishActivity();
            dashboard.pause().stop().destroy();
        }
    }

    /** A tap on a button that takes taps a second after the last one. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(view);
    }

    @Test
    public void plansOfAPickedCoinTypedAmountAndPickedFrequencyAreSentListedAndShown() throws Exception {
        Taps.signIn();
        DcaDashboardActivity home = (dashboard = Robolectric.buildActivity(DcaDashboardActivity.class).setup()).get();
        Thread.sleep(500);
        // Two plans, each of its own coin, amount, frequency and source of funds: its coin, its code, the amount typed, the frequency
        // picked, the amount shown, the source (dca/payment-methods: the rupiah wallet first, then the linked GoPay) and its id.
        String[][] plans = {{"Bitcoin", "BTC", "750000", "Monthly", "750.000", "Rupiah wallet", "wallet_idr"},
                {"Ethereum", "ETH", "1250000", "Weekly", "1.250.000", "GoPay", "gopay"}};
        List<String> sent = Taps.record("/api/v3/dca/create");
        List<Integer> ids = new ArrayList<>();
        Map<String, Date> starts = new HashMap<>();
        for (String[] plan : plans) {
            tap(Taps.onScreen(home.findViewById(R.id.btnSetRecurring)));
            Intent setup = Taps.started(SetupDcaActivity.class);
            SetupDcaActivity activity = (screen = Robolectric.buildActivity(SetupDcaActivity.class, setup).setup()).get();
            // dca/registration-config: Bitcoin first, 100,000 to 50,000,000 rupiah, monthly or weekly.
            TextView coin = activity.findViewById(R.id.tvCoinName);
            assertTrue(Taps.await(() -> coin.getText().toString().contains("Bitcoin")));
            // The rupiah wallet to pay from (dca/payment-methods) shows the wallet's rupiah.
            assertTrue(Taps.await(() -> activity.getString(R.string.amount_idr, "10.000.000").contentEquals(((TextView) activity.findViewById(R.id.tvSaldo)).getText())));
            // The coin's and the source's rows on screen (before: each empty, 0 high, its coin and source laid out beside it).
            if (!coin.getText().toString().contains(plan[0])) {
                tap(Taps.onScreen(activity.findViewById(R.id.clAssetCrypto)));
                Taps.tapClickable(Taps.inDialogs(activity.getSupportFragmentManager(), plan[0]));
                assertTrue(coin.getText().toString(), coin.getText().toString().contains(plan[0]));
            }
            View source = Taps.onScreen(activity.findViewById(R.id.clSourceOfFunds));
            if (Taps.withExactText(source, plan[5]) == null) {
                tap(source);
                Taps.tapClickable(Taps.inDialogs(activity.getSupportFragmentManager(), plan[5]));
                // The wallet picked, with its phone number.
                assertNotNull(Taps.withExactText(Taps.onScreen(source), plan[5]));
                assertNotNull(Taps.withExactText(source, "081234567890"));
            }
            // Typed key by key after a tap (before: the step toolbar above filled the screen, the field 0 high, out of reach).
            Taps.type((TextView) activity.findViewById(R.id.etAmount), plan[2]);
            shadowOf(Looper.getMainLooper()).idle();
            // The field groups the thousands as the amount is shown (before: the digits as typed).
            assertEquals(plan[4], ((TextView) activity.findViewById(R.id.etAmount)).getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.tvMonthlyInvestmentError).getVisibility());
            // The frequency picked on screen, in its row (registration-config offers two).
            Taps.click(Taps.onScreen(Taps.withExactText(activity.findViewById(R.id.llDcaFrequency), plan[3])));
            // The terms box and Next scrolled to on screen (before: the form did not scroll, both 0 high below it); Next reads its word (before: blank).
            CheckBox agree = activity.findViewById(R.id.cbAgree);
            if (plan == plans[0]) {
                // The terms beside the box read their words, whose link opens them; their "I agree" ticks the box (before: blank, no link).
                TextView terms = activity.findViewById(R.id.tvTnc);
                assertEquals("I agree to the DCA terms and conditions", terms.getText().toString());
                Taps.tapWords(terms, "DCA terms and conditions");
                Taps.click(Taps.onScreen(ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogAgreementAction)));
                assertTrue(agree.isChecked());
            } else {
                Taps.click(Taps.onScreen(agree));
            }
            assertEquals("Next", ((TextView) activity.findViewById(R.id.btnNext)).getText().toString());
            tap(Taps.onScreen(activity.findViewById(R.id.btnNext)));

            // The rupiah wallet (dca/payment-methods) is linked, so the confirmation follows.
            View confirmation = activity.getSupportFragmentManager().findFragmentByTag("SetupDcaConfirmationFragment").requireView();
            assertTrue(((TextView) confirmation.findViewById(R.id.tvAmount)).getText().toString().replaceAll("[^0-9]", "").startsWith(plan[2]));
            assertEquals(plan[3], ((TextView) confirmation.findViewById(R.id.tvTransactionFrequency)).getText().toString());
            // The source, under it a linked wallet's phone number.
            assertEquals(plan[5], ((TextView) confirmation.findViewById(R.id.tvSourceOfFunds)).getText().toString().split("\n")[0]);
            // The first start day offered, e.g. 17 December 2026 11:00.
            starts.put(plan[0], new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.US).parse(((TextView) confirmation.findViewById(R.id.tvStartDate)).getText().toString()));
            tap(confirmation.findViewById(R.id.btnNext));

            // dca/create answers the new plan's own id; the success screen shows the plan sent.
            Intent success = Taps.started(DcaSuccessActivity.class);
            assertEquals(Integer.parseInt(plan[2]), success.getIntExtra("KEY_DCA_MONTHLY_INVESTMENT_AMOUNT", 0));
            assertEquals(plan[3], success.getStringExtra("KEY_DCA_FREQUENCY"));
            int id = success.getIntExtra("KEY_DCA_ID", 0);
            assertFalse(String.valueOf(id), id == 0 || id == 1 || ids.contains(id));
            ids.add(id);
            assertEquals(plan[6], Taps.field(sent.get(sent.size() - 1), "payment_method"));
            assertTrue(plan[3].equalsIgnoreCase(Taps.field(sent.get(sent.size() - 1), "frequency")));
            // "See detail" on screen (before: an empty row, 0 high) closes the success screen and the setup, and the dashboard reloads its plans.
            ActivityController<DcaSuccessActivity> done = Robolectric.buildActivity(DcaSuccessActivity.class, success).setup();
            tap(Taps.onScreen(done.get().findViewById(R.id.btnSeeDetail)));
            shadowOf(activity).receiveResult(success, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            done.pause().stop().destroy();
            assertTrue(activity.isFinishing());
            shadowOf(home).receiveResult(setup, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            screen.pause().stop().destroy();
            screen = null;
        }
        // dca/list-active-dca lists both after the fixture's; each row opens its own plan.
        View active = home.findViewById(R.id.rvDcaActive);
        for (String[] plan : plans) {
            assertTrue(plan[4], Taps.await(() -> Taps.withText(active, plan[4]) != null));
            // Its day (the start's weekday for a weekly plan, its day of the month for a monthly one) and its first transaction at the start.
            Date start = starts.get(plan[0]);
            View row = Taps.withText(active, plan[4]);
            while (row.getParent() != active) row = (View) row.getParent();
            assertEquals(new SimpleDateFormat(plan[3].equals("Weekly") ? "EEEE" : "d", Locale.US).format(start), ((TextView) row.findViewById(R.id.tvValueSchedule)).getText().toString());
            String next = ((TextView) row.findViewById(R.id.tvNextTransaction)).getText().toString();
            assertTrue(next, next.contains(new SimpleDateFormat("dd MMMM yyyy", Locale.US).format(start)) && next.contains("to go") && !next.contains("(-"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.tapClickable(Taps.withText(active, plan[4]));
            ActivityController<DetailInvestmentActivity> detail = Robolectric.buildActivity(DetailInvestmentActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup();
            TextView name = detail.get().findViewById(R.id.tvCoinName);
            assertTrue(plan[0], Taps.await(() -> name.getText().toString().equals(plan[0] + " (" + plan[1] + ")")));
            String amount = ((TextView) detail.get().findViewById(R.id.tvValueAmountInvestment)).getText().toString();
            assertTrue(amount, amount.contains(plan[4]));
            assertTrue(plan[3], Taps.await(() -> ((TextView) detail.get().findViewById(R.id.tvLabelTotalInvestmentPerMonth)).getText().toString().contains(plan[3])));
            // Its detail's start date is the one confirmed.
            String started = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.US).format(start);
            assertTrue(started, Taps.await(() -> Taps.withText(detail.get().getWindow().getDecorView(), started) != null));
            // Its source of funds is the one picked, a linked wallet's with its phone number.
            String source = plan[6].equals("gopay") ? plan[5] + "\n081234567890" : plan[5];
            View funds = Taps.withExactText(detail.get().getWindow().getDecorView(), source);
            assertNotNull(source, funds);
            Taps.onScreen(funds);
            detail.pause().stop().destroy();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void withOneFrequencyOfferedItsListIsHiddenWithItsRowAndTheNoteShown() throws Exception {
        // registration-config answers Weekly alone (DcaSetupStateHandler hides the row below two).
        KClass<?> route = JvmClassMappingKt.getKotlinClass(SetupDcaActivityTest.class);
        ((Map<KClass<?>, Function3<String, String, String, Function0<String>>>) (Map<?, ?>) MockEndpoints.INSTANCE.getMOCK_ROUTE_FACTORIES())
                .put(route, (none, body, url) -> () -> {
                    try {
                        JSONObject answer = new JSONObject(MockAssetReader.INSTANCE.read("dca-registration-config.json"));
                        answer.getJSONObject("data").getJSONArray("frequency").remove(0);
                        return answer.toString();
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                });
        MockEndpoints.INSTANCE.getMOCK_ROUTE_RESPONSES().put("/api/v3/dca/registration-config/one-frequency-route", route);
        try {
            Taps.signIn();
            DcaDashboardActivity home = (dashboard = Robolectric.buildActivity(DcaDashboardActivity.class).setup()).get();
            Thread.sleep(500);
            tap(Taps.onScreen(home.findViewById(R.id.btnSetRecurring)));
            SetupDcaActivity activity = (screen = Robolectric.buildActivity(SetupDcaActivity.class, Taps.started(SetupDcaActivity.class)).setup()).get();
            assertTrue(Taps.await(() -> activity.findViewById(R.id.tvNote).isShown()));
            // Before: the row hidden, the list beside it still shown.
            assertFalse(activity.findViewById(R.id.llDcaFrequency).isShown());
            assertFalse(activity.findViewById(R.id.rvTransactionFrequency).isShown());
        } finally {
            MockEndpoints.INSTANCE.getMOCK_ROUTE_RESPONSES().remove("/api/v3/dca/registration-config/one-frequency-route");
        }
    }

    @Test
    public void aPlanUntilStoppedShowsItsStartDateAloneWhateverTheFrequency() throws Exception {
        Taps.signIn();
        DcaDashboardActivity home = (dashboard = Robolectric.buildActivity(DcaDashboardActivity.class).setup()).get();
        Thread.sleep(500);
        tap(Taps.onScreen(home.findViewById(R.id.btnSetRecurring)));
        SetupDcaActivity activity = (screen = Robolectric.buildActivity(SetupDcaActivity.class, Taps.started(SetupDcaActivity.class)).setup()).get();
        TextView start = activity.findViewById(id.co.alrozo.R.id.etStartDate);
        // dca/registration-config's one period: "Until stopped", from a day on at the soonest.
        assertTrue(Taps.await(() -> start.length() > 0 && "Until stopped".contentEquals(((TextView) activity.findViewById(R.id.tvPeriod)).getText())));
        for (String frequency : new String[] {"Weekly", "Monthly"}) {
            Taps.click(Taps.withExactText(activity.findViewById(R.id.rvTransactionFrequency), frequency));
            assertTrue(start.getText().toString(), new SimpleDateFormat("d MMM yyyy", Locale.US).parse(start.getText().toString()).after(new Date()));
            // The start date alone (before: today's date as an end date, "-", then the start date).
            assertTrue(start.isShown());
            assertFalse(frequency, activity.findViewById(id.co.alrozo.R.id.etEndDate).isShown());
            assertFalse(frequency, activity.findViewById(id.co.alrozo.R.id.tvSeparatorDate).isShown());
        }
    }

    /** The start date picker shown under a fragment of the manager, or null. */
    private static Fragment datePicker(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DatePickerSheet2) return fragment;
            Fragment inner = fragment.isAdded() ? datePicker(fragment.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void theStartDatePickerOpenWhenThePhoneTurnsClosesAndTheFormStays() throws Exception {
        Taps.signIn();
        DcaDashboardActivity home = (dashboard = Robolectric.buildActivity(DcaDashboardActivity.class).setup()).get();
        Thread.sleep(500);
        tap(Taps.onScreen(home.findViewById(R.id.btnSetRecurring)));
        screen = Robolectric.buildActivity(SetupDcaActivity.class, Taps.started(SetupDcaActivity.class)).setup();
        TextView start = screen.get().findViewById(id.co.alrozo.R.id.etStartDate);
        assertTrue(Taps.await(() -> start.length() > 0));
        String picked = start.getText().toString();
        tap(start);
        assertNotNull(datePicker(screen.get().getSupportFragmentManager()));
        // The phone turned: the screen is built anew (before: the picker could not be rebuilt, InstantiationException).
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(datePicker(screen.get().getSupportFragmentManager()));
        assertTrue(Taps.await(() -> picked.contentEquals(((TextView) screen.get().findViewById(id.co.alrozo.R.id.etStartDate)).getText())));
    }

    @Test
    public void anAmountDeletedToEmptyAsksForOneAndAPlanTypedAfterIsSetUp() throws Exception {
        Taps.signIn();
        DcaDashboardActivity home = (dashboard = Robolectric.buildActivity(DcaDashboardActivity.class).setup()).get();
        Thread.sleep(500);
        tap(Taps.onScreen(home.findViewById(R.id.btnSetRecurring)));
        Intent setup = Taps.started(SetupDcaActivity.class);
        SetupDcaActivity activity = (screen = Robolectric.buildActivity(SetupDcaActivity.class, setup).setup()).get();
        assertTrue(Taps.await(() -> ((TextView) activity.findViewById(R.id.tvCoinName)).getText().toString().contains("Bitcoin")));
        TextView amount = activity.findViewById(R.id.etAmount);
        TextView error = activity.findViewById(R.id.tvMonthlyInvestmentError);
        View next = activity.findViewById(R.id.btnNext);
        // 320000 typed, then the delete key six times (before: NumberFormatException at the last).
        Taps.type(amount, "320000");
        for (int i = 0; i < 6; i++) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", amount.getText().toString());
        assertTrue(error.isShown());
        assertEquals(activity.getString(R.string.nominal_must_be_filled), error.getText().toString());
        assertFalse(next.isEnabled());
        // Next does not read the amount (updateNextButtonState): with a frequency and the terms ticked it is on, and with no amount stays on the form.
        Taps.click(Taps.withExactText(activity.findViewById(R.id.rvTransactionFrequency), "Weekly"));
        Taps.click(Taps.onScreen(activity.findViewById(R.id.cbAgree)));
        tap(Taps.onScreen(next));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SetupDcaConfirmationFragment") == null && error.isShown());
        // 430000 typed after it is set up (dca/create) and listed by the dashboard.
        Taps.type(amount, "430000");
        assertEquals(View.GONE, error.getVisibility());
        tap(next);
        tap(activity.getSupportFragmentManager().findFragmentByTag("SetupDcaConfirmationFragment").requireView().findViewById(R.id.btnNext));
        Intent success = Taps.started(DcaSuccessActivity.class);
        try {
            assertEquals(430000, success.getIntExtra("KEY_DCA_MONTHLY_INVESTMENT_AMOUNT", 0));
            ActivityController<DcaSuccessActivity> done = Robolectric.buildActivity(DcaSuccessActivity.class, success).setup();
            tap(Taps.onScreen(done.get().findViewById(R.id.btnSeeDetail)));
            shadowOf(activity).receiveResult(success, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            done.pause().stop().destroy();
            shadowOf(home).receiveResult(setup, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            assertTrue(Taps.await(() -> Taps.withText(home.findViewById(R.id.rvDcaActive), "430.000") != null));
        } finally {
            // Within the other tests' limit of five active plans.
            MockEndpoints.INSTANCE.getCreatedPlans().remove(String.valueOf(success.getIntExtra("KEY_DCA_ID", 0)));
        }
    }
}
