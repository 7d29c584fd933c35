/*
 * Tests the bank and e-wallet picker, opened with a WithdrawMethodItemContract serialized to JSON
 * under KEY_NAVIGATION. open builds the screen for a method code and waits for rows; rows() lays
 * the list out and counts them, and title reads one row's title. Tests check the list the mock
 * backend gives for that method, the search filter and its empty state, and the intent that opens
 * WithdrawAccountDetailActivity.
 */
package id.co.alrozo.feature.fund.wd.idr.ui.method_item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.navigation.WithdrawMethodItemContract;

import id.co.alrozo.Taps;
import id.co.alrozo.wd_idr.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import withdraw3.WithdrawMethodItemModel;

/** Picking the bank or e-wallet of a new withdraw account: the backend's list for that method is shown, a search narrows it, and the picked one opens the account form. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawMethodItemActivityTest {
    /**
     * activity and list are set only by open, so every test calls open before touching them;
     * screen lets close tear down whatever was built.
     */
    private ActivityController<WithdrawMethodItemActivity> screen;

    private WithdrawMethodItemActivity activity;
    private RecyclerView list;

    /** Opened as the rupiah-withdraw screen's add-account button ("bank") or the method list ("ewallet") opens it: a contract with no account. */
    private void open(String method) throws Exception {
        Taps.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawMethodItemActivity.class)
                .putExtra("KEY_NAVIGATION", new WithdrawMethodItemContract(method, null).toJSON());
        activity = (screen = Robolectric.buildActivity(WithdrawMethodItemActivity.class, intent).setup()).get();
        list = activity.findViewById(R.id.rvWithdrawMethodItem);
        // withdraw/rupiah/bank-methods or ewallet-methods is answered on OkHttp's threads.
        Taps.await(() -> rows() > 0);
    }

    /**
     * Measures and lays out at a fixed size on every call, since rows are only created by a
     * layout; after the filter changes the data, a fresh layout is what updates the child count.
     */
    private int rows() {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildCount();
    }

    /**
     * Only rows created by the last layout can be read, so this is called after rows() or open.
     */
    private String title(int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void thePickedBankOpensTheAccountFormWithItsDigitRules() throws Exception {
        open("bank");
        // The bank answer holds two banks, BCA first and BNI second.
        assertEquals(2, rows());
        assertEquals("BCA", title(0));
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawAccountDetailActivity",
                form.getComponent().getClassName());
        assertEquals("bank", form.getStringExtra("key_type"));
        // The picked item travels as a Serializable extra with its account-number rules; for BCA
        // the minimum is "10" digits.
        WithdrawMethodItemModel bank = (WithdrawMethodItemModel) form.getSerializableExtra("key_method_payment");
        assertEquals("bca", bank.getId());
        assertEquals("10", bank.getAccountIdRules().getMinDigit());
    }

    @Test
    public void aSearchKeepsTheMatchingBanksOrShowsTheEmptyState() throws Exception {
        open("bank");
        SearchView search = activity.findViewById(R.id.svMethodItem);
        // false sets the text without submitting, so the filter runs on text change alone; "bn"
        // keeps BNI and drops BCA.
        search.setQuery("bn", false);
        // The list's filter runs on its own thread.
        assertTrue(Taps.await(() -> rows() == 1));
        assertEquals("BNI", title(0));
        // "xyz" matches no bank, so the empty view shows and the list is hidden.
        search.setQuery("xyz", false);
        assertTrue(Taps.await(() -> activity.findViewById(R.id.clEmpty).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void anEWalletContractListsTheEWalletsAndOpensAnEWalletForm() throws Exception {
        open("ewallet");
        // The contract's method code also picks the search hint, here the e-wallet text.
        assertEquals(activity.getString(R.string.search_ewallet), ((SearchView) activity.findViewById(R.id.svMethodItem)).getQueryHint().toString());
        assertEquals("GoPay", title(0));
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals("ewallet", form.getStringExtra("key_type"));
        assertEquals("gopay", ((WithdrawMethodItemModel) form.getSerializableExtra("key_method_payment")).getId());
    }

    /** The screen observes process-wide state; one left open would get the next test's updates. */
    @After
    public void close() {
        // screen is null when open failed before the activity was built.
        if (screen != null) screen.pause().stop().destroy();
    }
}
