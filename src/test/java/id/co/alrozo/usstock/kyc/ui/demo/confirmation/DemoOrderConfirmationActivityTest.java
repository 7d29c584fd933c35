package id.co.alrozo.usstock.kyc.ui.demo.confirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.navigation.DemoOrderConfirmationContract;
import app.navigation.DemoOrderResultContract;
import app.navigation.MainEntryContract;
import app.navigation2.NavigationHelper;

import com.google.gson.Gson;

import id.co.alrozo.Taps;
import id.co.alrozo.usstock.kyc.ui.demo.DemoBaseActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The demo order's confirmation: the estimate comes from the stock's price and the fee; confirming
 * places the order and opens its result, whose "continue" is passed on to the demo; a failed order
 * is shown and can be confirmed again.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoOrderConfirmationActivityTest {
    private ActivityController<DemoBaseActivity> demo;
    private ActivityController<DemoOrderConfirmationActivity> controller;

    /** The confirmation is opened from within the demo, which has loaded the stocks. */
    @Before
    public void inTheDemo() throws Exception {
        Taps.signIn();
        MainEntryContract entry = new MainEntryContract(3);
        demo = Robolectric.buildActivity(DemoBaseActivity.class, NavigationHelper.createModelIntent(
                RuntimeEnvironment.getApplication(), entry.getDestinationClass(true), entry.toJSON())).setup();
        assertTrue(Taps.await(() -> Taps.withExactText(demo.get().getWindow().getDecorView(), "AAPL") != null));
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        demo.pause().stop().destroy();
    }

    /** Opened as the demo trade page's submit opens it: the stock, the typed amount, the side and the trade config's fee. */
    private DemoOrderConfirmationActivity open(String amount, String side) {
        DemoOrderConfirmationContract order = new DemoOrderConfirmationContract("AAPL", amount, side, "0.005");
        controller = Robolectric.buildActivity(DemoOrderConfirmationActivity.class, NavigationHelper.createModelIntent(
                RuntimeEnvironment.getApplication(), order.getDestinationClass(false), order.toJSON())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller.get();
    }

    private static String estimate(DemoOrderConfirmationActivity activity) {
        return ((TextView) activity.findViewById(id.co.alrozo.R.id.tvStockEst)).getText().toString();
    }

    @Test
    public void confirmingABuyPlacesItAndOpensItsResultWithTheEstimatedShares() throws Exception {
        DemoOrderConfirmationActivity activity = open("10", "buy");
        // $10 less the fee ($0.04, 0.5% of what is spent) at AAPL's $246.89.
        assertEquals("0.040341852 Shares", estimate(activity));
        assertNotNull(Taps.withText(activity.getWindow().getDecorView(), "-$0.04"));

        Taps.click(activity.findViewById(id.co.alrozo.R.id.btnConfirm));
        // The mock backend's order update comes 3 s (real time) after the order; it is let in here
        // so that it reaches this screen and no later test's.
        Thread.sleep(3500);
        Intent result = Taps.started(id.co.alrozo.usstock.kyc.ui.demo.result.DemoOrderResultActivity.class);
        DemoOrderResultContract shown = new Gson().fromJson(result.getStringExtra("KEY_NAVIGATION"), DemoOrderResultContract.class);
        assertEquals("Apple Inc (AAPL)", shown.getStockSymbol());
        assertEquals("buy", shown.getTypeString());
        assertEquals("0.040341852", shown.getStockAmount());

        // The result's "continue" goes back through here to the demo trade page.
        shadowOf(activity).receiveResult(result, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aSellIsEstimatedAtThePriceLessTheFee() {
        DemoOrderConfirmationActivity activity = open("2", "sell");
        // 2 × $246.89 = $493.78, less 0.5% ($2.46, rounded down).
        assertEquals("$491.32", estimate(activity));
    }

    @Test
    public void aFailedOrderIsShownAndCanBeConfirmedAgain() throws Exception {
        DemoOrderConfirmationActivity activity = open("10", "buy");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        View confirm = activity.findViewById(id.co.alrozo.R.id.btnConfirm);
        Taps.click(confirm);
        View root = activity.getWindow().getDecorView();
        assertTrue("no failure shown", Taps.await(() -> Taps.withText(root, activity.getString(id.co.alrozo.R.string.no_internet)) != null));
        assertTrue(confirm.isEnabled());
        assertFalse(activity.isFinishing());
    }
}
