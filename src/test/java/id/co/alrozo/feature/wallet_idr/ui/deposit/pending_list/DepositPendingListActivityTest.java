package id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import app.format.DateFormatter;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity;

import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

/** Pending deposits: the list comes from the pending answer, each due a day after it was made; a row opens its deposit's detail, and a retail one copies its payment code, or says it could not. */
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
        row();
        // Mandiri's row, laid out in the list at the default screen and brought whole on screen, its button tapped there
        ViewGroup list = (ViewGroup) Taps.onScreen(screen.get().findViewById(R.id.rvDepositPending));
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) if (Taps.withExactText(list.getChildAt(i), "Mandiri Virtual Account") != null) row = list.getChildAt(i);
        assertNotNull("Mandiri's row is not laid out in the list", row);
        Taps.onScreen(row);
        // It is due a day after it was made, today or tomorrow (before: 01 Jan, 07:00, in the year 2100).
        String due = ((TextView) row.findViewById(R.id.tvValueExpired)).getText().toString();
        long now = System.currentTimeMillis();
        assertTrue(due, due.startsWith(DateFormatter.format("dd MMM,", new Date(now))) || due.startsWith(DateFormatter.format("dd MMM,", new Date(now + 86_400_000L))));
        assertEquals("Pay before", ((TextView) row.findViewById(R.id.tvLabelExpired)).getText().toString());
        Taps.click(Taps.onScreen(row.findViewById(R.id.tvDetailTransaction)));
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(DepositPendingDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DEP-502", next.getStringExtra("PENDING_ID"));
        assertTrue(next.getBooleanExtra("fromPendingList", false));
    }

    @Test
    public void aRetailRowCopiesItsPaymentCode() throws Exception {
        row();
        // Alfamart's row, a retail deposit's, whose copy shows (a virtual account's hides it), laid out in the list and brought whole on screen
        ViewGroup list = (ViewGroup) Taps.onScreen(screen.get().findViewById(R.id.rvDepositPending));
        View row = null;
        for (int i = 0; row == null && i < 3; i++) {
            ((RecyclerView) list).scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < list.getChildCount(); j++) if (Taps.withExactText(list.getChildAt(j), "Alfamart") != null) row = list.getChildAt(j);
        }
        assertNotNull("Alfamart's row is not laid out in the list", row);
        Taps.onScreen(row);
        Taps.click(Taps.onScreen(row.findViewById(R.id.llCopy)));
        ClipboardManager clipboard = (ClipboardManager) screen.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ALF7730215564", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // On a phone whose clipboard cannot be had, the copy says so (before: "Title can not copy payment code", "Content can not copy payment code").
        ((ShadowContextImpl) Shadow.extract(screen.get().getBaseContext())).removeSystemService(Context.CLIPBOARD_SERVICE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(row.findViewById(R.id.llCopy)));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Taps.withExactText(dialog, "Couldn't copy the payment code"));
        assertNotNull(Taps.withExactText(dialog, "Copy it by hand instead."));
    }
}
