package id.co.alrozo.feature.wallet_idr.ui.deposit.method_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dca.model.DepositMethodDetailModel;
import app.mock.engine.MockEndpoints;

import id.co.alrozo.Taps;
import id.co.alrozo.feature.wallet_idr.ui.component.paymentmethod.PaymentMethodDetailView;
import id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal.DepositInputNominalActivity;
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity;
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list.DepositPendingListActivity;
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

/** Rupiah deposit, first step: the backend's methods, each a row whole on screen, and the pending count are shown, and a method touched goes on to the amount; a deposit created there is listed as pending, due a day on, in the account's name. */
@RunWith(RobolectricTestRunner.class)
public class DepositMethodListActivityTest {
    private ActivityController<DepositMethodListActivity> screen;

    /** The first method shown, or with a title, the method of that title. */
    private static PaymentMethodDetailView method(View view, String title) {
        if (view instanceof PaymentMethodDetailView
                && (title == null || ((PaymentMethodDetailView) view).getBinding().getTitle().getText().toString().equals(title))) return (PaymentMethodDetailView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PaymentMethodDetailView found = method(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aPickedMethodGoesOnToTheAmount() throws Exception {
        Taps.signIn();
        DepositMethodListActivity activity = (screen = Robolectric.buildActivity(DepositMethodListActivity.class).setup()).get();
        View methods = activity.findViewById(R.id.cpPaymentMethod);
        // deposit/confirmation-method is answered on OkHttp's threads.
        assertTrue(Taps.await(() -> method(methods, null) != null));
        assertEquals("BCA Virtual Account", method(methods, null).getBinding().getTitle().getText().toString());
        // Each method a row whole on screen with its name (before: side by side, 16 px wide, their names 0 px wide).
        for (String name : List.of("BCA Virtual Account", "Mandiri Virtual Account")) Taps.onScreen(method(methods, name).getBinding().getTitle());
        // Their category's title above them (before: under them).
        assertTrue(Taps.onScreen(Taps.withExactText(methods, "Virtual account")).getBottom() <= ((View) method(methods, null).getParent()).getTop());
        TextView pending = activity.findViewById(R.id.tvCountPendingPayment);
        assertEquals(View.VISIBLE, pending.getVisibility());
        assertEquals("3", pending.getText().toString());

        // Mandiri's row, touched on screen, goes on to its amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(method(methods, "Mandiri Virtual Account").getBinding().getContainer()));
        Intent next = Taps.started(DepositInputNominalActivity.class);
        DepositMethodDetailModel picked = (DepositMethodDetailModel) next.getSerializableExtra("method_detail_model");
        assertEquals("mandiri_va", picked.getPaymentChannel());
        assertFalse(next.getBooleanExtra("show_success_binding_account", true));
    }

    /**
     * The user picks the channel and types the amount, and the deposit created is opened by its id:
     * the detail shows that channel and a payment code of its own. Returns the code.
     */
    private String deposit(String channel, String amount) throws Exception {
        DepositMethodListActivity activity = (screen = Robolectric.buildActivity(DepositMethodListActivity.class).setup()).get();
        View methods = activity.findViewById(R.id.cpPaymentMethod);
        assertTrue(Taps.await(() -> method(methods, channel) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(Taps.onScreen(method(methods, channel).getBinding().getContainer()));
        ActivityController<DepositInputNominalActivity> input = Robolectric.buildActivity(DepositInputNominalActivity.class, Taps.started(DepositInputNominalActivity.class)).setup();
        assertTrue(Taps.await(() -> input.get().findViewById(R.id.btNext).hasOnClickListeners()));
        Taps.typeAndTap(input.get().findViewById(R.id.etAmount), amount, input.get().findViewById(R.id.btNext));
        ActivityController<DepositPendingDetailActivity> detail = Robolectric.buildActivity(DepositPendingDetailActivity.class, Taps.started(DepositPendingDetailActivity.class)).setup();
        View root = detail.get().getWindow().getDecorView();
        assertTrue(Taps.await(() -> Taps.withExactText(root, channel) != null));
        // Paid in by the signed-in account (profile.json: Ana Lestari).
        assertEquals("Ana Lestari", ((TextView) detail.get().findViewById(R.id.tvValueVaName)).getText().toString());
        String code = ((TextView) detail.get().findViewById(R.id.tvPaymentCode)).getText().toString();
        for (ActivityController<?> opened : List.of(detail, input, screen)) opened.pause().stop().destroy();
        screen = null;
        return code;
    }

    /** The pending list's row of the payment code, scrolled to: its total to pay, or with a view id that view's text. */
    private static String totalOf(RecyclerView rows, String code) throws Exception {
        return totalOf(rows, code, R.id.tvValueTotalPayment);
    }

    private static String totalOf(RecyclerView rows, String code, int view) throws Exception {
        assertTrue(Taps.await(() -> rows.getAdapter().getItemCount() == 5));
        for (int i = 0; Taps.withText(rows, code) == null && i < 5; i++) rows.scrollToPosition(i);
        View row = Taps.withText(rows, code);
        while (row.getParent() != rows) row = (View) row.getParent();
        return ((TextView) row.findViewById(view)).getText().toString();
    }

    @Test
    public void aDepositIsCreatedForTheChannelAndAmountAndListedAsPending() throws Exception {
        Taps.signIn();
        try {
            String bca = deposit("BCA Virtual Account", "275000");
            String mandiri = deposit("Mandiri Virtual Account", "150000");
            assertNotEquals(bca, mandiri);
            assertNotEquals("8808123456789", bca);

            // The pending list holds both with the fixture's three, each to pay its amount and the service fee.
            ActivityController<DepositPendingListActivity> list = Robolectric.buildActivity(DepositPendingListActivity.class).setup();
            RecyclerView rows = list.get().findViewById(R.id.rvDepositPending);
            assertEquals("277.500 IDR", totalOf(rows, bca));
            assertEquals("152.500 IDR", totalOf(rows, mandiri));
            assertEquals("102.500 IDR", totalOf(rows, "8808123456789"));
            // Each created one is due a day after it was made.
            SimpleDateFormat due = new SimpleDateFormat("dd MMM, HH:mm", Locale.getDefault());
            long tomorrow = System.currentTimeMillis() + 86_400_000L;
            List<String> dueNow = List.of(due.format(new Date(tomorrow)), due.format(new Date(tomorrow - 120_000L)), due.format(new Date(tomorrow - 60_000L)));
            for (String code : List.of(bca, mandiri)) assertTrue(totalOf(rows, code, R.id.tvValueExpired), dueNow.contains(totalOf(rows, code, R.id.tvValueExpired)));
            list.pause().stop().destroy();

            // The method list counts the five.
            DepositMethodListActivity activity = (screen = Robolectric.buildActivity(DepositMethodListActivity.class).setup()).get();
            TextView pending = activity.findViewById(R.id.tvCountPendingPayment);
            assertTrue(Taps.await(() -> pending.getText().toString().equals("5")));
            // Its pending row, on screen and holding its icon, words and count (before: an empty row, 0 high), opens the
            // pending list, whose back arrow is on screen above the five (before: 24 x 0 under them) and closes it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Taps.click(Taps.onScreen(activity.findViewById(R.id.clPaymentPending)));
            Intent pendingList = shadowOf(activity).getNextStartedActivity();
            assertEquals(DepositPendingListActivity.class.getName(), pendingList.getComponent().getClassName());
            ActivityController<DepositPendingListActivity> again = Robolectric.buildActivity(DepositPendingListActivity.class, pendingList).setup();
            RecyclerView listed = again.get().findViewById(R.id.rvDepositPending);
            assertTrue(Taps.await(() -> listed.getAdapter() != null && listed.getAdapter().getItemCount() == 5));
            Taps.click(Taps.onScreen(again.get().findViewById(R.id.ivBackToolbarTextAlign)));
            assertTrue(again.get().isFinishing());
            again.pause().stop().destroy();
        } finally {
            MockEndpoints.INSTANCE.getCreatedDeposits().clear();
        }
    }

    /** The screen observes process-wide state; one left open would get the next test's updates. */
    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }
}
