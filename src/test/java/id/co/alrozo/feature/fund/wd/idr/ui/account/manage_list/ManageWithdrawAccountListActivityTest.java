/*
 * Tests the manage-accounts screen, built as the account list hands it over, with the accounts in
 * KEY_LIST_ACCOUNT. The delete test stores account "1" as primary, deletes it through the confirm
 * dialog, then checks three things: the screen's own list, the stored primary account and a
 * freshly opened account list. It empties the mock's deleted-account record in a finally block so
 * later tests in the process are unaffected. The other test checks that the accounts survive a
 * recreation.
 */
package id.co.alrozo.feature.fund.wd.idr.ui.account.manage_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mock.engine.MockEndpoints;

import database2.PrefsHelper;

import id.co.alrozo.Taps;
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel;
import id.co.alrozo.feature.fund.wd.idr.ui.account.list.WithdrawAccountListActivity;
import id.co.alrozo.wd_idr.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Managing the withdraw accounts: a confirmed delete removes the account, and the primary one passes to the next. */
@RunWith(RobolectricTestRunner.class)
public class ManageWithdrawAccountListActivityTest {
    private ActivityController<ManageWithdrawAccountListActivity> screen;

    /**
     * The account number is "123456789" followed by the id, e.g. "1234567891" for id "1", so the
     * two accounts differ in number as well as id.
     */
    private static WithdrawAccountModel account(String id, String label) {
        return new WithdrawAccountModel(id, label, "Ana", "123456789" + id, "BCA", "bca", "bank", "", "0", "false", null);
    }

    @Test
    public void aConfirmedDeleteRemovesThePrimaryAccountAndTheNextTakesItsPlace() throws Exception {
        Taps.signIn();
        WithdrawAccountModel primary = account("1", "Main account");
        // Stored under the same key and file that the result is read back from, so the later check
        // shows the primary moved from "1" to "2".
        PrefsHelper.PrefsReader.saveObject(RuntimeEnvironment.getApplication(), "primary_wd_account", primary, "shared_primary_wd_account", null);
        // As the account list's edit menu opens it (OpenManageAccountsAction).
        ArrayList<WithdrawAccountModel> accounts = new ArrayList<>();
        accounts.add(primary);
        accounts.add(account("2", "Savings"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageWithdrawAccountListActivity.class)
                .putParcelableArrayListExtra("KEY_LIST_ACCOUNT", accounts);
        ManageWithdrawAccountListActivity activity = (screen = Robolectric.buildActivity(ManageWithdrawAccountListActivity.class, intent).setup()).get();
        RecyclerView list = activity.findViewById(R.id.rvWithdrawAccount);
        // Rows exist only after a layout, so the list is laid out by hand before its first row is
        // tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A tap on a row must open a confirmation and not delete at once; the delete only runs
        // once that dialog's button is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        View delete = Taps.withText(confirm.getWindow().getDecorView(), activity.getString(R.string.delete));
        assertTrue(delete.isEnabled());
        // The try/finally clears the mock's deletions even when an assertion fails, since the
        // account list test expects account "1" to be listed.
        try {
            delete.performClick();
            // withdraw/rupiah/account/delete is answered on OkHttp's threads.
            assertTrue(Taps.await(() -> activity.getAccounts().size() == 1));
            assertEquals("2", activity.getAccounts().get(0).getWithdrawAccountId());
            WithdrawAccountModel saved = PrefsHelper.Reader.getObject(activity, WithdrawAccountModel.class,
                    "primary_wd_account", "shared_primary_wd_account");
            // The surviving account "2" must also have taken over as the stored primary account.
            assertEquals("2", saved.getWithdrawAccountId());
            // The account list, loaded again (withdraw/rupiah/accounts), no longer holds withdraw-accounts.json's account (before: "Main
            // account" was listed again); accounts that other tests added in this process may stay.
            ActivityController<WithdrawAccountListActivity> accountList = Robolectric.buildActivity(WithdrawAccountListActivity.class).setup();
            try {
                // && binds tighter than ||: the wait ends either on the empty state with the list
                // hidden, or once any accounts are loaded, and the loop below then checks that "1"
                // is not among them.
                assertTrue(Taps.await(() -> accountList.get().findViewById(R.id.llEmptyList).getVisibility() == View.VISIBLE
                        && accountList.get().findViewById(R.id.rvWithdrawAccount).getVisibility() == View.GONE || !accountList.get().getAccounts().isEmpty()));
                for (WithdrawAccountModel listed : accountList.get().getAccounts()) assertNotEquals("1", listed.getWithdrawAccountId());
            } finally {
                // Closed in its own finally so this extra screen does not keep observing shared
                // state.
                accountList.pause().stop().destroy();
            }
        } finally {
            MockEndpoints.INSTANCE.getDeletedAccounts().clear();
        }
    }

    @Test
    public void theAccountsStayListedWhenTheScreenTurns() {
        Taps.signIn();
        ArrayList<WithdrawAccountModel> accounts = new ArrayList<>();
        accounts.add(account("1", "Main account"));
        accounts.add(account("2", "Savings"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageWithdrawAccountListActivity.class)
                .putParcelableArrayListExtra("KEY_LIST_ACCOUNT", accounts);
        screen = Robolectric.buildActivity(ManageWithdrawAccountListActivity.class, intent).setup();
        // Rotated: the state is saved, the screen destroyed and built again from that state (before: none listed).
        ManageWithdrawAccountListActivity turned = screen.recreate().get();
        assertEquals(2, turned.getAccounts().size());
        assertEquals(View.VISIBLE, turned.findViewById(R.id.rvWithdrawAccount).getVisibility());
    }

    /** The screen observes process-wide state; one left open would get the next test's updates. */
    @After
    public void close() {
        // screen stays null if a test fails before building it.
        if (screen != null) screen.pause().stop().destroy();
    }
}
