/*
 * Tests the saved-account picker against the mock backend's accounts. open signs in, clears the
 * stored primary account, builds the screen and waits until the list has laid out at least one
 * row. Each test then taps either that first row or the toolbar's first right-hand view, and close
 * tears the screen down. Results are read from the activity's result code, the primary account
 * read back from preferences, and the next started intent.
 */
package id.co.alrozo.feature.fund.wd.idr.ui.account.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import database2.PrefsHelper;

import id.co.alrozo.Taps;
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel;
import id.co.alrozo.wd_idr.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Picking the withdraw account: the saved accounts come from the backend, and the one tapped becomes the primary account. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawAccountListActivityTest {
    private ActivityController<WithdrawAccountListActivity> screen;
    private WithdrawAccountListActivity activity;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        Taps.signIn();
        // Cleared so that a primary account left by an earlier test in the same process cannot
        // satisfy the check that the tap stored account "1".
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_primary_wd_account", 0).edit().clear().commit();
        screen = Robolectric.buildActivity(WithdrawAccountListActivity.class).setup();
        activity = screen.get();
        list = activity.findViewById(R.id.rvWithdrawAccount);
        // withdraw/rupiah/accounts is answered on OkHttp's threads.
        Taps.await(() -> {
            // RecyclerView only creates row views during layout, so each check measures and lays
            // the list out at a fixed 1000 x 2000; without this getChildCount stays 0 even after
            // the answer has arrived.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() > 0;
        });
    }

    /** The account list is held by a process-wide store; a screen left open would keep observing it. */
    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void theTappedAccountBecomesThePrimaryOne() {
        assertEquals(View.VISIBLE, list.getVisibility());
        View row = list.getChildAt(0);
        // The mock answer's first account, whose id "1" is what the tap must store as primary.
        assertEquals("Main account", ((TextView) row.findViewById(R.id.tvLabelAccount)).getText().toString());
        row.performClick();
        // Runs the work the click posted to the main looper, so the result and finish() have
        // happened before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        WithdrawAccountModel primary = PrefsHelper.Reader.getObject(activity, WithdrawAccountModel.class,
                "primary_wd_account", "shared_primary_wd_account");
        assertEquals("1", primary.getWithdrawAccountId());
    }

    @Test
    public void theEditMenuHandsTheAccountsToTheManageScreen() {
        // The edit action is taken to be the first child of the toolbar's right-hand container.
        ViewGroup menu = ((CustomToolbarTextAlign) activity.findViewById(R.id.toolbar)).getBinding().llRightContainer;
        menu.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent manage = shadowOf(activity).getNextStartedActivity();
        assertEquals("id.co.alrozo.feature.fund.wd.idr.ui.account.manage_list.ManageWithdrawAccountListActivity",
                manage.getComponent().getClassName());
        // The same extra key that the manage-screen test uses to build its intent, so both sides
        // of the hand-over are checked.
        ArrayList<WithdrawAccountModel> handed = manage.getParcelableArrayListExtra("KEY_LIST_ACCOUNT");
        assertEquals("1", handed.get(0).getWithdrawAccountId());
    }
}
