package id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Pending deposits: the list comes from the pending answer; a row opens its deposit's detail and copies its payment code. */
@RunWith(RobolectricTestRunner.class)
public class DepositPendingListActivityTest {
    private ActivityController<DepositPendingListActivity> screen;

    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }

    private View row() throws InterruptedException {
        screen = Robolectric.buildActivity(DepositPendingListActivity.class).setup();
        return Taps.firstRow(screen.get().findViewById(R.id.rvDepositPending), "8808123456789");
    }

    @Test
    public void aRowOpensTheDetailOfItsDeposit() throws Exception {
        View row = row();
        Taps.click(row.findViewById(R.id.tvDetailTransaction));
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(DepositPendingDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DEP-501", next.getStringExtra("PENDING_ID"));
        assertTrue(next.getBooleanExtra("fromPendingList", false));
    }

    @Test
    public void aRowCopiesItsPaymentCode() throws Exception {
        View row = row();
        Taps.click(row.findViewById(R.id.llCopy));
        ClipboardManager clipboard = (ClipboardManager) screen.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("8808123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
