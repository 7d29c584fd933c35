package id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.dca.model.DepositMethodDetailModel;

import com.google.gson.Gson;

import id.co.alrozo.Taps;
import id.co.alrozo.wallet_idr.R;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** Rupiah deposit, the amount: it must lie within the method's limits from the backend (an accepted one is driven from the method list, in DepositMethodListActivityTest); only Jenius Pay asks for a cashtag. */
@RunWith(RobolectricTestRunner.class)
public class DepositInputNominalActivityTest {
    private ActivityController<DepositInputNominalActivity> screen;

    private DepositInputNominalActivity activity;

    /** Opened as the method list opens it (DepositInputNominalActivity.IntentFactory) for a virtual account. */
    @Before
    public void open() throws Exception {
        Taps.signIn();
        DepositMethodDetailModel method = new Gson().fromJson(
                "{\"title\":\"BCA Virtual Account\",\"payment_category\":\"va\",\"payment_channel\":\"bca_va\"}", DepositMethodDetailModel.class);
        Intent intent = DepositInputNominalActivity.IntentFactory.INSTANCE.createIntent(RuntimeEnvironment.getApplication(), method, false);
        activity = (screen = Robolectric.buildActivity(DepositInputNominalActivity.class, intent).setup()).get();
        // deposit/configs for the channel is answered on OkHttp's threads; it brings the limits and binds Next.
        assertTrue(Taps.await(() -> activity.findViewById(R.id.btNext).hasOnClickListeners()));
    }

    private void submit(String amount) {
        Taps.typeAndTap(activity.findViewById(R.id.etAmount), amount, activity.findViewById(R.id.btNext));
    }

    @Test
    public void anAmountBelowTheMinimumIsRefusedAndNothingIsCreated() throws Exception {
        submit("5000");
        TextView error = activity.findViewById(R.id.tvErrorAmountInfo);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(error.getText().toString(), error.getText().toString().startsWith("The minimum deposit is"));
        assertFalse(activity.findViewById(R.id.btNext).isEnabled());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void onlyJeniusPayAsksForACashtag() throws Exception {
        // The virtual account: no cashtag (before: its field, hinted "Cashtag", stood beside the box the screen hides).
        assertFalse(activity.findViewById(R.id.etCashTag).isShown());
        assertFalse(activity.findViewById(R.id.tvCashTagLabel).isShown());
        screen.pause().stop().destroy();
        DepositMethodDetailModel jenius = new Gson().fromJson(
                "{\"title\":\"Jenius Pay\",\"payment_category\":\"ewallet\",\"payment_channel\":\"jenius_pay\"}", DepositMethodDetailModel.class);
        DepositInputNominalActivity cashtag = (screen = Robolectric.buildActivity(DepositInputNominalActivity.class,
                DepositInputNominalActivity.IntentFactory.INSTANCE.createIntent(RuntimeEnvironment.getApplication(), jenius, false)).setup()).get();
        assertTrue(Taps.await(() -> cashtag.findViewById(R.id.etCashTag).isShown()));
        assertTrue(cashtag.findViewById(R.id.tvCashTagLabel).isShown());
    }

    @Test
    public void aJeniusPayDepositWithAThreeLetterCashtagIsCreated() throws Exception {
        screen.pause().stop().destroy();
        DepositMethodDetailModel jenius = new Gson().fromJson(
                "{\"title\":\"Jenius Pay\",\"payment_category\":\"ewallet\",\"payment_channel\":\"jenius_pay\"}", DepositMethodDetailModel.class);
        DepositInputNominalActivity cashtag = (screen = Robolectric.buildActivity(DepositInputNominalActivity.class,
                DepositInputNominalActivity.IntentFactory.INSTANCE.createIntent(RuntimeEnvironment.getApplication(), jenius, false)).setup()).get();
        assertTrue(Taps.await(() -> cashtag.findViewById(R.id.btNext).hasOnClickListeners()));
        List<String> sent = Taps.record("/api/v3/deposit/create-deposit");
        try {
            // Three letters is the shortest cashtag the field takes (before: refused as too short).
            Taps.type(cashtag.findViewById(R.id.etCashTag), "ana");
            Taps.typeAndTap(cashtag.findViewById(R.id.etAmount), "100000", cashtag.findViewById(R.id.btNext));
            assertTrue("no deposit was created", Taps.await(() -> !sent.isEmpty()));
            assertEquals("ana", Taps.field(sent.get(0), "cashtag"));
        } finally {
            Taps.stopRecording();
        }
    }

    /** The screen observes process-wide state; one left open would get the next test's updates. */
    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }
}
