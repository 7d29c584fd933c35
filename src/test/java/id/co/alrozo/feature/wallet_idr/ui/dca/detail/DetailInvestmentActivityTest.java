package id.co.alrozo.feature.wallet_idr.ui.dca.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.mock.engine.MockEndpoints;
import app.prefs.AppSettings;

import com.google.android.material.tabs.TabLayout;

import contract.DcaDetailNavigationContract;

import id.co.alrozo.Taps;
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity;
import id.co.alrozo.wallet_idr.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/**
 * A DCA plan's detail: the plan the backend returns for the id is shown, in the header (its next purchase, no retry) and the detail tab; stopping it
 * sends its stop and shows the plan stopped, and the dashboard it returns to lists it among the inactive plans.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailInvestmentActivityTest {
    private ActivityController<DetailInvestmentActivity> screen;
    private ActivityController<DcaDashboardActivity> dashboard;

    @Test
    public void showsThePlanFromTheAnswer() throws Exception {
        Taps.signIn();
        // As the DCA success screen's "see detail" leads to it (DcaSuccessDetailAction).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailInvestmentActivity.class)
                .putExtra("KEY_NAVIGATION", new DcaDetailNavigationContract(1).toJSON());
        DetailInvestmentActivity activity = (screen = Robolectric.buildActivity(DetailInvestmentActivity.class, intent).setup()).get();
        TextView coin = activity.findViewById(R.id.tvCoinName);
        // dca/detail is answered on OkHttp's threads: Bitcoin, 250,000 rupiah weekly.
        assertTrue(Taps.await(() -> coin.getText().toString().startsWith("Bitcoin")));
        assertEquals("Bitcoin (BTC)", coin.getText().toString());
        String amount = ((TextView) activity.findViewById(R.id.tvValueAmountInvestment)).getText().toString();
        assertTrue(amount, amount.endsWith(" IDR") && amount.contains("250"));
        // The detail tab shows the same plan's figures.
        assertTrue(Taps.await(() -> ((TextView) activity.findViewById(R.id.tvLabelTotalInvestmentPerMonth)).getText().toString().contains("Weekly")));
        String total = ((TextView) activity.findViewById(R.id.tvValueTotalInvestmentPerMonth)).getText().toString();
        assertTrue(total, total.replaceAll("[^0-9]", "").equals("250000") && total.endsWith(" IDR"));
        // Its last purchase succeeded: its next one under Attention, no retry or notification (before: "Retry purchase" on every plan).
        assertTrue(activity.findViewById(R.id.tvValueAttention).isShown());
        assertFalse(activity.findViewById(R.id.tvRetryPurchase).isShown());
        assertFalse(activity.findViewById(R.id.tvLabelNotification).isShown());
    }

    @Test
    public void stoppingAPlanShowsItStoppedAndTheDashboardListsItInactive() throws Exception {
        Taps.signIn();
        List<String> stops = Taps.record("/api/v3/dca/cancel");
        try {
            DcaDashboardActivity board = (dashboard = Robolectric.buildActivity(DcaDashboardActivity.class).setup()).get();
            View active = board.findViewById(R.id.rvDcaActive);
            // dca-list-active-dca.json's second plan, 12: Ethereum, 50.000 IDR daily (plans set up in the run may be of Ethereum too).
            String amount = board.getString(R.string.amount_idr, "50.000");
            assertTrue(Taps.await(() -> Taps.withExactText(active, amount) != null));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.tapClickable(Taps.withExactText(active, amount));
            Intent opened = shadowOf(board).getNextStartedActivity();
            DetailInvestmentActivity activity = (screen = Robolectric.buildActivity(DetailInvestmentActivity.class, opened).setup()).get();
            View stop = activity.findViewById(R.id.btnStopInvestment);
            View page = activity.findViewById(android.R.id.content);
            assertTrue(Taps.await(() -> stop.isShown()));
            // Its asset value: 0.00249375 ETH at its 40.400.000, the dashboard's Ethereum total (before: 1.000 IDR).
            assertTrue(Taps.await(() -> Taps.withText(page, "100.748 IDR") != null));
            // On screen, the detail scrolled to its tab's page (before: the page had what the header left, 39 px).
            Taps.click(Taps.onScreen(stop));
            Taps.tapClickable(Taps.inDialogs(activity.getSupportFragmentManager(), activity.getString(R.string.dialog_button_yes_stop_investment)));
            // dca/cancel is answered on OkHttp's threads with the plan stopped: the message, no stop button, the ended plan's rows.
            assertTrue(Taps.await(() -> Taps.withText(page, activity.getString(R.string.success_stop_investment)) != null));
            assertEquals(1, stops.size());
            assertEquals("12", Taps.field(stops.get(0), "dca_id"));
            assertEquals(View.GONE, stop.getVisibility());
            // A stopped plan has no next purchase to heed (before: "Attention" stayed).
            assertFalse(activity.findViewById(R.id.tvLabelAttention).isShown());
            assertNotNull(Taps.withText(page, activity.getString(R.string.label_investment_value)));
            assertNotNull(Taps.withText(page, activity.getString(R.string.label_final_date)));
            String today = new SimpleDateFormat("dd MMM yyyy", "id".equals(AppSettings.getLanguage2(activity)) ? new Locale("id") : Locale.US).format(new Date());
            assertNotNull(today, Taps.withText(page, today));

            // Its back arrow tapped, the detail asks the dashboard to reload: the plan has left the active plans for the inactive ones.
            Taps.click(Taps.onScreen(activity.findViewById(R.id.ivBack)));
            shadowOf(board).receiveResult(opened, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            assertTrue(Taps.await(() -> Taps.withExactText(active, "Bitcoin") != null && Taps.withExactText(active, amount) == null));
            Taps.click(((TabLayout) board.findViewById(R.id.tlRegularInvestment)).getTabAt(1).view);
            assertTrue(Taps.await(() -> board.findViewById(R.id.rvDcaInactive) != null
                    && Taps.withExactText(board.findViewById(R.id.rvDcaInactive), "Ethereum") != null));
        } finally {
            Taps.stopRecording();
            MockEndpoints.INSTANCE.getStoppedPlans().clear();
        }
    }

    /**
     * The screens observe process-wide state; one left open would get the next test's updates. The dashboard closes
     * as its back arrow does, which drops the registration config it keeps process-wide.
     */
    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
        if (dashboard != null) {
            dashboard.get().finishActivity();
            dashboard.pause().stop().destroy();
        }
    }
}
