package id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import id.co.alrozo.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A pending deposit's detail: opened from the pending list by id, it shows the deposit of the pending answer. */
@RunWith(RobolectricTestRunner.class)
public class DepositPendingDetailActivityTest {
    private ActivityController<DepositPendingDetailActivity> screen;

    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void showsThePaymentCodeOfTheDepositAnswered() throws Exception {
        // As the pending list's row starts it.
        Intent intent = DepositPendingDetailActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), "DEP-501", false, true);
        screen = Robolectric.buildActivity(DepositPendingDetailActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();
        assertTrue(Taps.await(() -> Taps.withText(root, "8808123456789") != null));
    }
}
